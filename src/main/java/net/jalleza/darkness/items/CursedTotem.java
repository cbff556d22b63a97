/*
 * Plain item that stacks to one, with no behaviour of its own.
 */
package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;

public class CursedTotem extends Item {
    public CursedTotem(Properties properties) {
        super(properties.stacksTo(1));
    }
}
