/*
 * Plain item that stacks to one, with no behaviour of its own.
 */
package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;

public class TotemOfDarkness extends Item {
    public TotemOfDarkness(Properties properties) {
        super(properties.stacksTo(1));
    }
}
