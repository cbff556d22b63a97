/*
 * Epic-rarity item stacking to one, repaired with whatever
 * TomeRepairMaterials.REPAIRS_CURSED_TOMES names.
 */
package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FrostTome extends Item {
    public FrostTome(Properties properties) {
        super(properties.stacksTo(1)
                .rarity(Rarity.EPIC)
                .repairable(TomeRepairMaterials.REPAIRS_CURSED_TOMES));
    }
}
