// Stand-in for Minecraft's HoeItem, written for this project: only what the mod calls.
package net.minecraft.world.item;

public class HoeItem extends Item {
    public HoeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) { super(material.applyCommonProperties(properties)); }
}
