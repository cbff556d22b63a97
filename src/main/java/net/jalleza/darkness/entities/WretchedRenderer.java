/*
 * Draws the wretched entity with its model and a single texture, and shrinks babies to half size.
 * Render state is extracted once per frame, and each state is then paired with the entity's sculk
 * signal flag. isShaking later reads that flag, so a signalled entity shakes as well as in the
 * normal cases.
 */
package net.jalleza.darkness.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class WretchedRenderer extends MobRenderer<WretchedEntity, LivingEntityRenderState, WretchedModel> {
    private static final Identifier TEXTURE = Identifier.parse("the_darkness_will_find_you:textures/entities/wretched.png");
    /**
     * Weak keys let render states that are no longer used drop out of the map, so entries do not
     * build up over time.
     */
    private final Map<LivingEntityRenderState, Boolean> signalStates = new WeakHashMap<>();

    public WretchedRenderer(EntityRendererProvider.Context context) {
        // The final argument is the shadow radius of 1 block.
        super(context, new WretchedModel(context.bakeLayer(WretchedModel.LAYER_LOCATION)), 1);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public void extractRenderState(WretchedEntity entity, LivingEntityRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        signalStates.put(state, entity.isReceivingSculkSignal());
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void scale(LivingEntityRenderState state, PoseStack stack) {
        if (state.isBaby)
            stack.scale(0.5F, 0.5F, 0.5F);
    }

    @Override
    protected boolean isShaking(LivingEntityRenderState state) {
        // A state with no stored flag counts as not signalled.
        return super.isShaking(state) || signalStates.getOrDefault(state, false);
    }
}
