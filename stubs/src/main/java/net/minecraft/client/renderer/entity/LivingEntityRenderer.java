// Stand-in for Minecraft's LivingEntityRenderer, written for this project: only what the mod calls. submit records the model and each layer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); this.model = model; this.shadowRadius = shadowRadius; }
    public final boolean addLayer(RenderLayer<S, M> layer) { return layers.add(layer); }
    public M getModel() { return model; }
    public abstract Identifier getTextureLocation(S state);
    public void extractRenderState(T entity, S state, float partialTick) { super.extractRenderState(entity, state, partialTick); state.isBaby = entity instanceof AgeableMob mob && mob.isBaby(); }
    protected boolean isShaking(S state) { return state.isFullyFrozen; }
    protected void scale(S state, PoseStack poseStack) {}
    /**
     * Applies only scale before submitting; the game's version also rotates, flips and lifts the
     * pose, picks the render type by visibility and uses a hurt overlay, none of which happens
     * here.
     */
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector) {
        poseStack.pushPose();
        scale(state, poseStack);
        model.setupAnim(state);
        collector.submitModel(model, state, poseStack, RenderTypes.entityCutoutNoCull(getTextureLocation(state)), state.lightCoords, OverlayTexture.NO_OVERLAY, 0, null);
        layers.forEach(layer -> layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot));
        poseStack.popPose();
    }
}
