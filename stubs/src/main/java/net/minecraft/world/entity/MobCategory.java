// Stand-in for Minecraft's MobCategory, written for this project: only what the mod calls.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE }
