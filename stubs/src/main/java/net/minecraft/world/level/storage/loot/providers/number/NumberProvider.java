// Stand-in for Minecraft's NumberProvider, written for this project: only what the mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}
