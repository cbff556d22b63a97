package net.jalleza.darkness.items;

import net.minecraft.world.item.Item;

public class AncientSword extends Item {
    /**
     * The sculk sword's damage and speed modifiers (3, -2.4) on the ANCIENT material, fire
     * resistant and with enchantability 20 like the other ancient tools.
     */
    public AncientSword(Properties properties) {
        super(properties.sword(AncientToolMaterials.ANCIENT, 3f, -2.4f).fireResistant().enchantable(AncientToolMaterials.ENCHANTABILITY));
    }
}
