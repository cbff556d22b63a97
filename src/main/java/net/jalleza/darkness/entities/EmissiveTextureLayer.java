package net.jalleza.darkness.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * Draws the parent model a second time with a glowing texture on top of the base texture.
 */
public class EmissiveTextureLayer<S extends EntityRenderState, M extends EntityModel<? super S>> extends RenderLayer<S, M> {
    private final Identifier texture;

    public EmissiveTextureLayer(RenderLayerParent<S, M> parent, Identifier texture) {
        super(parent);
        this.texture = texture;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, S state, float yRot, float xRot) {
        // Full-bright light so the glowing layer ignores world lighting, with no hurt overlay and
        // no outline (the base model draws that).
        collector.submitModel(this.getParentModel(), state, poseStack, RenderTypes.eyes(this.texture), 0xF000F0, OverlayTexture.NO_OVERLAY, 0, null);
    }
}
