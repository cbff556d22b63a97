// Stand-in for Minecraft's WeatheringCopperBlocks, written for this project: only the stage the mod names.
package net.minecraft.world.level.block;

public record WeatheringCopperBlocks(Block unaffected) {
}
