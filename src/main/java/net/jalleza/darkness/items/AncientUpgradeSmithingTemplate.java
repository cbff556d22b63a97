package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;

public class AncientUpgradeSmithingTemplate extends Item {
    /**
     * The smithing recipes name it as their template, so it needs nothing beyond what Item
     * provides.
     */
    public AncientUpgradeSmithingTemplate(Properties properties) {
        super(properties);
    }
}
