/*
 * Draws the sculk cat with the ocelot model, a fixed base texture and an extra glowing texture
 * layer, and renders it as shaking. Model and layer are set up once in the constructor, and each
 * frame works from a FelineRenderState made by createRenderState.
 */
package net.jalleza.darkness.entities;

import net.minecraft.client.model.animal.feline.OcelotModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.FelineRenderState;
import net.minecraft.resources.Identifier;

public class RitualSculkCatRenderer extends MobRenderer<SculkCatEntity, FelineRenderState, OcelotModel> {
    // Built once, not once per frame. The namespace must match the mod's
    // asset namespace for the file to be found.
    private static final Identifier LAYER_TEXTURE = Identifier.parse("the_darkness_will_find_you:textures/entities/sculk_cat_glowing.png");

    public RitualSculkCatRenderer(EntityRendererProvider.Context context) {
        // The cat reuses the vanilla ocelot geometry, and 0.5f is the shadow radius.
        super(context, new OcelotModel(context.bakeLayer(ModelLayers.OCELOT)), 0.5f);

        // Layers draw after the base model, so the glow texture lands over sculk_cat.png in the
        // same pose.
        this.addLayer(new EmissiveTextureLayer<>(this, LAYER_TEXTURE));
    }

    @Override
    public FelineRenderState createRenderState() {
        return new FelineRenderState();
    }

    @Override
    public Identifier getTextureLocation(FelineRenderState state) {
        // Every state gets the same base texture.
        return Identifier.parse("the_darkness_will_find_you:textures/entities/sculk_cat.png");
    }

    @Override
    protected boolean isShaking(FelineRenderState state) {
        // Returning true for every state makes each cat shake whatever it is doing.
        return true;
    }
}
