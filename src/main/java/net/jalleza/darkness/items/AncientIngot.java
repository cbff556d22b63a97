package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;

public class AncientIngot extends Item {
    /**
     * The trim material set by ModItems comes in with the properties and is kept as it is.
     */
    public AncientIngot(Properties properties) {
        super(properties);
    }
}
