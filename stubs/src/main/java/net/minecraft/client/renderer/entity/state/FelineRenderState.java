// Stand-in for Minecraft's FelineRenderState, written for this project: only what the mod calls.
package net.minecraft.client.renderer.entity.state;

public class FelineRenderState extends LivingEntityRenderState {
}
