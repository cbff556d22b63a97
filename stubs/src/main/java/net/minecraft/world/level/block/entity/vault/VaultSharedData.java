// Stand-in for Minecraft's VaultSharedData, written for this project: only what the mod calls.
package net.minecraft.world.level.block.entity.vault;

public class VaultSharedData {
}
