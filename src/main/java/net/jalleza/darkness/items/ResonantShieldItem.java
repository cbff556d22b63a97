/*
 * Declares a shield item that passes its properties straight to ShieldItem and adds nothing of its
 * own.
 */
package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;

public class ResonantShieldItem extends ShieldItem {

    public ResonantShieldItem(Item.Properties properties) {
        super(properties);
    }
}
