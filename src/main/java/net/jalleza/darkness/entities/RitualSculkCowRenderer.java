/*
 * Draws the sculk cow with the vanilla cow model, a fixed base texture and a glowing texture
 * layer, and renders it as shaking. It uses the plain LivingEntityRenderState, so no cow-specific
 * state is carried into rendering.
 */
package net.jalleza.darkness.entities;

import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class RitualSculkCowRenderer extends MobRenderer<SculkCowEntity, LivingEntityRenderState, CowModel> {
    // Built once, not once per frame. The namespace must match the mod's
    // asset namespace for the file to be found.
    private static final Identifier LAYER_TEXTURE = Identifier.parse("the_darkness_will_find_you:textures/entities/sculk_cow_glowing.png");

    public RitualSculkCowRenderer(EntityRendererProvider.Context context) {
        // The cow model is baked from the vanilla cow layer, and 0.5f is the shadow radius.
        super(context, new CowModel(context.bakeLayer(ModelLayers.COW)), 0.5f);

        // Added after the base model is set up, so the glow texture is drawn on top in the same
        // pose.
        this.addLayer(new EmissiveTextureLayer<>(this, LAYER_TEXTURE));
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        // The texture does not depend on the state, so every cow looks the same.
        return Identifier.parse("the_darkness_will_find_you:textures/entities/sculk_cow.png");
    }

    @Override
    protected boolean isShaking(LivingEntityRenderState state) {
        // True for each state, so every cow renders shaking.
        return true;
    }
}
