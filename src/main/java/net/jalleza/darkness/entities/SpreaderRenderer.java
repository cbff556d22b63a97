/*
 * Draws the Spreader mob with its model and a glowing overlay layer, copying entity state into a
 * SpreaderRenderState every frame. The attack and cast animations are copied separately, so both
 * timers reach the model, and a sculk signal being received makes the body shake.
 */
package net.jalleza.darkness.entities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/**
 * Draws Spreader and its glowing layer.
 */
public class SpreaderRenderer extends MobRenderer<SpreaderEntity, SpreaderRenderState, SpreaderModel> {
    private static final Identifier TEXTURE = Identifier.parse("the_darkness_will_find_you:textures/entities/spreader.png");
    private static final Identifier GLOWING_TEXTURE = Identifier.parse("the_darkness_will_find_you:textures/entities/spreader_glowing.png");

    public SpreaderRenderer(EntityRendererProvider.Context context) {
        // The shadow radius is 0.5, and the model is baked from its registered layer location.
        super(context, new SpreaderModel(context.bakeLayer(SpreaderModel.LAYER_LOCATION)), 0.5f);
        // Adds a layer built from the glowing texture on top of the base texture.
        this.addLayer(new EmissiveTextureLayer<>(this, GLOWING_TEXTURE));
    }

    @Override
    public SpreaderRenderState createRenderState() {
        return new SpreaderRenderState();
    }

    @Override
    public void extractRenderState(SpreaderEntity entity, SpreaderRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.attackState.copyFrom(entity.attackState);
        // The cast timer is copied every frame, like the attack timer, so the model sees a stopped
        // state as soon as the entity's timer stops.
        state.castState.copyFrom(entity.castState);
        state.receivingSculkSignal = entity.isReceivingSculkSignal();
    }

    @Override
    public Identifier getTextureLocation(SpreaderRenderState state) {
        return TEXTURE;
    }

    @Override
    protected boolean isShaking(SpreaderRenderState state) {
        // The body also shakes whenever a sculk signal is being received, on top of vanilla's
        // reasons.
        return super.isShaking(state) || state.receivingSculkSignal;
    }
}
