/*
 * Plain item that stacks to one, with no behaviour of its own.
 */
package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;

public class BurnedTotemOfDarkness extends Item {
    public BurnedTotemOfDarkness(Properties properties) {
        super(properties.stacksTo(1));
    }
}
