// Stand-in for Minecraft's GameType, written for this project: only what the mod calls.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
