/*
 * Holds the per-frame copy of Shackled's attack animation and sculk signal flag that
 * ShackledRenderer fills before drawing.
 */
package net.jalleza.darkness.entities;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

/**
 * Per-frame data for Shackled.
 */
public class ShackledRenderState extends LivingEntityRenderState {
    public final AnimationState attackState = new AnimationState();
    public boolean receivingSculkSignal;
}
