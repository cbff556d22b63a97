// Stand-in for Minecraft's GameRule, written for this project: only what the mod calls.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}
