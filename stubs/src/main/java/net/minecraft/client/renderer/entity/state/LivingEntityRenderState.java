// Stand-in for Minecraft's LivingEntityRenderState, written for this project: only what the mod calls.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float yRot, xRot;
    public boolean isBaby;
    public boolean isFullyFrozen;
}
