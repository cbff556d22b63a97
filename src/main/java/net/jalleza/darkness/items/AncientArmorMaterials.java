/*
 * Defines the ancient armor material and a helper that builds each piece's attribute modifiers
 * with added movement speed. One ArmorMaterial combines the durability multiplier, the defense per
 * armor type, toughness 3, knockback resistance 0.1, the repair tag and the equipment asset key.
 * createAttributes starts from that material's standard modifiers and adds speed.
 */
package net.jalleza.darkness.items;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class AncientArmorMaterials {
    public static final int ENCHANTABILITY = 20;
    private static final double MOVEMENT_SPEED_PER_PIECE = 0.1D;
    public static final ResourceKey<EquipmentAsset> ANCIENT_ASSET = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "ancient")
    );
    public static final TagKey<Item> REPAIRS_ANCIENT_ARMOR = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "repairs_ancient_armor")
    );

    /**
     * The BODY value of 27 is the defense for body armor such as the horse and nautilus pieces.
     * The other four types cover player armor.
     */
    public static final ArmorMaterial ANCIENT = new ArmorMaterial(
            41,
            Map.of(
                    ArmorType.BOOTS, 4,
                    ArmorType.LEGGINGS, 7,
                    ArmorType.CHESTPLATE, 9,
                    ArmorType.HELMET, 4,
                    ArmorType.BODY, 27
            ),
            ENCHANTABILITY,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            3f,
            0.1f,
            REPAIRS_ANCIENT_ARMOR,
            ANCIENT_ASSET
    );

    /**
     * Each piece adds 10% of base movement speed through ADD_MULTIPLIED_BASE, so a full set of
     * four gives +40% of base. The type name in each modifier id keeps pieces apart so they add up
     * instead of replacing each other, and the slot group applies a modifier only while its piece
     * is worn in its own slot.
     */
    public static ItemAttributeModifiers createAttributes(ArmorType type) {
        return ANCIENT.createAttributes(type).withModifierAdded(
                Attributes.MOVEMENT_SPEED,
                new AttributeModifier(
                        Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "armor.ancient_movement_speed." + type.getName()),
                        MOVEMENT_SPEED_PER_PIECE,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                ),
                EquipmentSlotGroup.bySlot(type.getSlot())
        );
    }

    private AncientArmorMaterials() {
    }
}
