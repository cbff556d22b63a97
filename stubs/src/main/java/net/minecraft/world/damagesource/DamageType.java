// Stand-in for Minecraft's DamageType, written for this project: only what the mod calls.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
