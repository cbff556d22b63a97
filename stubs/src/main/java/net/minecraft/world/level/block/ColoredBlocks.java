// Stand-in for Minecraft's set of dyed variants of one block, written for this project: only the colour the mod names.
package net.minecraft.world.level.block;

public record ColoredBlocks(Block gray) {
}
