/*
 * Draws the Shackled mob with its model and a glowing overlay layer, copying entity state into a
 * ShackledRenderState each frame. The copied attack animation drives the model's blast pose, and a
 * sculk signal being received makes the body shake.
 */
package net.jalleza.darkness.entities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/**
 * Draws Shackled and its glowing layer.
 */
public class ShackledRenderer extends MobRenderer<ShackledEntity, ShackledRenderState, ShackledModel> {
    private static final Identifier TEXTURE = Identifier.parse("the_darkness_will_find_you:textures/entities/shackled.png");
    private static final Identifier GLOWING_TEXTURE = Identifier.parse("the_darkness_will_find_you:textures/entities/shackled_glowing.png");

    public ShackledRenderer(EntityRendererProvider.Context context) {
        // The shadow radius is 0.5, and the model is baked from its registered layer location.
        super(context, new ShackledModel(context.bakeLayer(ShackledModel.LAYER_LOCATION)), 0.5f);
        // Adds a layer built from the glowing texture on top of the base texture.
        this.addLayer(new EmissiveTextureLayer<>(this, GLOWING_TEXTURE));
    }

    @Override
    public ShackledRenderState createRenderState() {
        return new ShackledRenderState();
    }

    @Override
    public void extractRenderState(ShackledEntity entity, ShackledRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Copies the animation timing into the frame state rather than sharing the entity's
        // object.
        state.attackState.copyFrom(entity.attackState);
        state.receivingSculkSignal = entity.isReceivingSculkSignal();
    }

    @Override
    public Identifier getTextureLocation(ShackledRenderState state) {
        return TEXTURE;
    }

    @Override
    protected boolean isShaking(ShackledRenderState state) {
        // The body also shakes whenever a sculk signal is being received, on top of vanilla's
        // reasons.
        return super.isShaking(state) || state.receivingSculkSignal;
    }
}
