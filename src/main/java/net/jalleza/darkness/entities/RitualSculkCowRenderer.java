package net.jalleza.darkness.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the ritual sculk cow twice over the same model: once with the base texture, then again
 * with a glowing layer on top.
 */
public class RitualSculkCowRenderer extends MobRenderer<RitualSculkCowEntity, CowModel<RitualSculkCowEntity>> {

    public RitualSculkCowRenderer(EntityRendererProvider.Context context) {
        // The last argument, 0.5f, is the shadow radius in blocks.
        super(context, new CowModel<>(context.m_174023_(ModelLayers.f_171284_)), 0.5f);

        this.m_115326_(new RenderLayer<RitualSculkCowEntity, CowModel<RitualSculkCowEntity>>(this) {
            // Built once per renderer, not once per frame. The namespace must match the mod's
            // asset namespace for the file to be found.
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("the_darkness_will_find_you:textures/entities/sculk_cow_glowing.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, RitualSculkCowEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexconsumer = bufferSource.m_6299_(RenderType.m_110488_(LAYER_TEXTURE));
                // Full-bright light so the glowing layer ignores world lighting
                this.m_117386_().m_7695_(poseStack, vertexconsumer, 0xF00000, LivingEntityRenderer.m_115338_(entity, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);
            }
        });
    }

    /**
     * The base texture, which the glowing layer is drawn over.
     */
    @Override
    public ResourceLocation m_5478_(RitualSculkCowEntity entity) {
        return new ResourceLocation("the_darkness_will_find_you:textures/entities/sculk_cow.png");
    }

    /**
     * Always true, for every entity, whatever its state.
     */
    @Override
    protected boolean m_5936_(RitualSculkCowEntity entity) {
        return true;
    }
}
