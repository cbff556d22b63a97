// Stand-in for Minecraft's ItemUseAnimation, written for this project: only what the mod calls.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE, EAT, BLOCK, BOW
}
