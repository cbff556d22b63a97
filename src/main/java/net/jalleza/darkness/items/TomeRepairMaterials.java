/*
 * Holds the item tag that AwakeningTome and EchoesTome name as their repair material.
 */
package net.jalleza.darkness.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class TomeRepairMaterials {
    /**
     * Only the key is created here; the items in the tag come from the tag data.
     */
    public static final TagKey<Item> REPAIRS_CURSED_TOMES = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "repairs_cursed_tomes")
    );

    private TomeRepairMaterials() {
    }
}
