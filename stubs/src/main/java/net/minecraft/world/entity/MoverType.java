// Stand-in for Minecraft's MoverType, written for this project: only what the mod calls.
package net.minecraft.world.entity;

public enum MoverType { SELF }
