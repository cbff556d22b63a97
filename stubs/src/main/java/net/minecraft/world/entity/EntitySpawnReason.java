// Stand-in for Minecraft's EntitySpawnReason, written for this project: only what the mod calls.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, BREEDING, MOB_SUMMONED, TRIGGERED, SPAWN_ITEM_USE, COMMAND }
