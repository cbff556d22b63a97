// Stand-in for Minecraft's BuiltInRegistries, written for this project: the registries the mod reads, each made on first use.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    private static final Map<Identifier, Registry<?>> ALL = new LinkedHashMap<>();
    public static final Registry<SoundEvent> SOUND_EVENT = lookup(Registries.SOUND_EVENT);
    public static final Registry<MobEffect> MOB_EFFECT = lookup(Registries.MOB_EFFECT);
    public static final Registry<Block> BLOCK = lookup(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = lookup(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = lookup(Registries.ITEM);

    /**
     * Any key yields a new empty registry on its first call, shared afterwards; the game's
     * built-in registries are a fixed set filled at bootstrap.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> lookup(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) ALL.computeIfAbsent(key.identifier(), id -> new Registry<>(key)); }
}
