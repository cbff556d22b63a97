// Stand-in for Minecraft's Rarity, written for this project: only what the mod calls.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
