// Stand-in for Minecraft's SpawnPlacementTypes, written for this project: only what the mod calls.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    SpawnPlacementType ON_GROUND = new SpawnPlacementType() {};
}
