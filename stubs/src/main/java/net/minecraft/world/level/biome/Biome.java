// Stand-in for Minecraft's Biome, written for this project: only what the mod calls.
package net.minecraft.world.level.biome;

public class Biome {
}
