/*
 * Declares an item with no behavior beyond the base Item class.
 */
package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;

public class DeepKey extends Item {
    public DeepKey(Properties properties) {
        super(properties);
    }
}
