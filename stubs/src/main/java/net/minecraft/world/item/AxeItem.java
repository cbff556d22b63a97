// Stand-in for Minecraft's AxeItem, written for this project: only what the mod calls.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) { super(material.applyCommonProperties(properties)); }
}
