// Stand-in for Minecraft's FeatureFlagSet, written for this project: only what the mod calls.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
