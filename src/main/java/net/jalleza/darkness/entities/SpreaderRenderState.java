/*
 * Holds the per-frame copy of Spreader's attack and cast animations and its sculk signal flag,
 * filled by SpreaderRenderer before each draw.
 */
package net.jalleza.darkness.entities;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

/**
 * Per-frame data for Spreader.
 */
public class SpreaderRenderState extends LivingEntityRenderState {
    public final AnimationState attackState = new AnimationState();
    public final AnimationState castState = new AnimationState();
    public boolean receivingSculkSignal;
}
