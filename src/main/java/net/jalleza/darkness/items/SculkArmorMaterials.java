/*
 * Defines the sculk armor material. It builds the attribute modifiers for each piece as the
 * vanilla armor attributes plus a movement speed bonus.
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

public final class SculkArmorMaterials {
    public static final int ENCHANTABILITY = 8;
    private static final double MOVEMENT_SPEED_PER_PIECE = 0.05;
    public static final ResourceKey<EquipmentAsset> SCULK_ASSET = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "sculk")
    );
    public static final TagKey<Item> REPAIRS_SCULK_ARMOR = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "repairs_sculk_armor")
    );
    /**
     * Arguments in order: durability base 11, defense per armor type, enchantability, equip sound,
     * toughness 0, knockback resistance 0, repair tag and the equipment asset used for rendering.
     */
    public static final ArmorMaterial SCULK = new ArmorMaterial(
            11,
            Map.of(
                    ArmorType.BOOTS, 1,
                    ArmorType.LEGGINGS, 3,
                    ArmorType.CHESTPLATE, 4,
                    ArmorType.HELMET, 2,
                    ArmorType.BODY, 4
            ),
            ENCHANTABILITY,
            SoundEvents.ARMOR_EQUIP_COPPER,
            0.0f,
            0.0f,
            REPAIRS_SCULK_ARMOR,
            SCULK_ASSET
    );

    /**
     * Each piece adds 0.05 with ADD_MULTIPLIED_BASE, so the bonuses sum against base speed and a
     * full four-piece set gives base × 1.20. The id includes the type name, so each piece's
     * modifier is distinct and they stack instead of replacing one another. Each modifier applies
     * only in that piece's own slot.
     */
    public static ItemAttributeModifiers createAttributes(ArmorType type) {
        return SCULK.createAttributes(type).withModifierAdded(
                Attributes.MOVEMENT_SPEED,
                new AttributeModifier(
                        Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "armor.sculk_movement_speed." + type.getName()),
                        MOVEMENT_SPEED_PER_PIECE,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                ),
                EquipmentSlotGroup.bySlot(type.getSlot())
        );
    }

    private SculkArmorMaterials() {
    }
}
