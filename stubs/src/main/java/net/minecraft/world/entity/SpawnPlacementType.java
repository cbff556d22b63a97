// Stand-in for Minecraft's SpawnPlacementType, written for this project: only what the mod calls.
package net.minecraft.world.entity;

public interface SpawnPlacementType {
}
