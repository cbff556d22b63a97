// Stand-in for Minecraft's copper block family, written for this project: only what the mod calls.
package net.minecraft.world.level.block;

public record CopperBlockSet(WeatheringCopperBlocks weathering) {
}
