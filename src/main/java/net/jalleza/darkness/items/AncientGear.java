package net.jalleza.darkness.items;

import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class AncientGear {
    /**
     * The namespace "the_darkness_will_find_you" differs from this package name, so tag data files
     * must sit under that namespace to fill this tag.
     */
    public static final TagKey<Item> ANCIENT_LIFESTEAL_WEAPONS = TagKey.m_203882_(Registries.f_256913_,
            new ResourceLocation("the_darkness_will_find_you", "ancient_lifesteal_weapons"));

    /**
     * True only when all four armor slots hold their matching ancient piece; the && chain stops at
     * the first mismatch.
     */
    public static boolean hasFullAncientArmor(ServerPlayer player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.ANCIENT_HELMET.get())
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.ANCIENT_CHESTPLATE.get())
                && player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.ANCIENT_LEGGINGS.get())
                && player.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.ANCIENT_BOOTS.get());
    }

    public static boolean isAncientArmorForSlot(ItemStack stack, EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> stack.m_150930_(ModItems.ANCIENT_HELMET.get());
            case CHEST -> stack.m_150930_(ModItems.ANCIENT_CHESTPLATE.get());
            case LEGS -> stack.m_150930_(ModItems.ANCIENT_LEGGINGS.get());
            case FEET -> stack.m_150930_(ModItems.ANCIENT_BOOTS.get());
            // Hand slots and any other non-armor slot never count as ancient armor.
            default -> false;
        };
    }

    private AncientGear() {
    }
}
