// Stand-in for Minecraft's MobEffect, written for this project: only what the mod calls.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) { }
    public String getDescriptionId() { return "effect"; }
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) { return false; }
}
