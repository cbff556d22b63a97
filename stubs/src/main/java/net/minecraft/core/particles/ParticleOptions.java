// Stand-in for Minecraft's ParticleOptions, written for this project: only what the mod calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
