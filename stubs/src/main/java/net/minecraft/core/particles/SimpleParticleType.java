// Stand-in for Minecraft's SimpleParticleType, written for this project: only what the mod calls.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
