/*
 * Defines the ancient tool material: it uses netherite's incorrect-block tag, so it can mine what
 * netherite can. It has 2501 durability, mining speed 10, an attack damage bonus of 5 and
 * enchantability 20, and is repaired with items from its repair tag.
 */
package net.jalleza.darkness.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public final class AncientToolMaterials {
    public static final int ENCHANTABILITY = 20;
    public static final TagKey<Item> REPAIRS_ANCIENT_TOOLS = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "repairs_ancient_tools")
    );

    public static final ToolMaterial ANCIENT = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            2501,
            10f,
            5f,
            ENCHANTABILITY,
            REPAIRS_ANCIENT_TOOLS
    );

    private AncientToolMaterials() {
    }
}
