/*
 * Defines a tool material for sculk gear and its repair item tag.
 */
package net.jalleza.darkness.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public final class SculkToolMaterials {
    public static final int ENCHANTABILITY = 13;
    public static final TagKey<Item> REPAIRS_SCULK_TOOLS = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "repairs_sculk_tools")
    );
    /**
     * Arguments: the blocks it cannot harvest (those that copper tools cannot), durability 190,
     * mining speed 5.0, attack damage bonus 1.0, enchantability and repair tag.
     */
    public static final ToolMaterial SCULK = new ToolMaterial(
            BlockTags.INCORRECT_FOR_COPPER_TOOL,
            190,
            5.0f,
            1.0f,
            ENCHANTABILITY,
            REPAIRS_SCULK_TOOLS
    );

    private SculkToolMaterials() {
    }
}
