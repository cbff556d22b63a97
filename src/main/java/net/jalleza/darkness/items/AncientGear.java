/*
 * Static checks for whether a server player wears the ancient armor, either all four pieces at
 * once or the matching piece for one given slot, alongside an item tag key defined under the mod's
 * namespace.
 */
package net.jalleza.darkness.items;

import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class AncientGear {
    /**
     * Tag key for the item registry; which items belong to it is decided by tag data, not here.
     */
    public static final TagKey<Item> ANCIENT_LIFESTEAL_WEAPONS = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "ancient_lifesteal_weapons"));

    /**
     * Each of the four armor slots must hold exactly its ancient piece; the first mismatch or
     * empty slot short-circuits to false.
     */
    public static boolean hasFullAncientArmor(ServerPlayer player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.ANCIENT_HELMET.get())
                && player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.ANCIENT_CHESTPLATE.get())
                && player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.ANCIENT_LEGGINGS.get())
                && player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.ANCIENT_BOOTS.get());
    }

    public static boolean isAncientArmorForSlot(ItemStack stack, EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> stack.is(ModItems.ANCIENT_HELMET.get());
            case CHEST -> stack.is(ModItems.ANCIENT_CHESTPLATE.get());
            case LEGS -> stack.is(ModItems.ANCIENT_LEGGINGS.get());
            case FEET -> stack.is(ModItems.ANCIENT_BOOTS.get());
            // Main hand, off hand and any other slot return false, so a helmet held in hand does
            // not count.
            default -> false;
        };
    }

    /**
     * Private constructor keeps the class static-only.
     */
    private AncientGear() {
    }
}
