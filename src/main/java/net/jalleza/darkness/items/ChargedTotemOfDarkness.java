/*
 * Plain item capped at one per stack, with no behaviour of its own.
 */
package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;

public class ChargedTotemOfDarkness extends Item {
    public ChargedTotemOfDarkness(Properties properties) {
        super(properties.stacksTo(1));
    }
}
