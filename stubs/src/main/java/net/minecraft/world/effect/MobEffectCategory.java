// Stand-in for Minecraft's MobEffectCategory, written for this project: only what the mod calls.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL }
