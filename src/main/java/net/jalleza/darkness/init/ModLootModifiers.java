/*
 * Creates the mod's deferred registry for global loot modifier codecs and adds one entry,
 * add_item. The registry only takes effect once it is registered on a mod event bus, which this
 * class does not do itself.
 */
package net.jalleza.darkness.init;

import com.mojang.serialization.Codec;

import net.jalleza.darkness.world.loot.AddItemLootModifier;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTRY =
            DeferredRegister.create(
                    ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "the_darkness_will_find_you"
            );

    /**
     * The supplier defers reading AddItemLootModifier.CODEC until registration runs. Loot modifier
     * JSON selects this serializer by the add_item id.
     */
    public static final RegistryObject<Codec<AddItemLootModifier>> ADD_ITEM =
            REGISTRY.register("add_item", () -> AddItemLootModifier.CODEC);
}
