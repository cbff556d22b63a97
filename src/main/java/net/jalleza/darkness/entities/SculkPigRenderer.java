/*
 * Draws the sculk pig with the cold pig model, a fixed base texture and an emissive glowing layer,
 * and makes it shake while it receives a sculk signal. extractRenderState sees the entity and
 * stores its signal flag keyed by the render state. isShaking later reads that flag using only the
 * state, because LivingEntityRenderState has no field for it.
 */
package net.jalleza.darkness.entities;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.animal.pig.ColdPigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class SculkPigRenderer extends MobRenderer<SculkPigEntity, LivingEntityRenderState, ColdPigModel> {
    private static final Identifier TEXTURE = Identifier.parse("the_darkness_will_find_you:textures/entities/sculk_pig.png");
    private static final Identifier GLOWING_TEXTURE = Identifier
            .parse("the_darkness_will_find_you:textures/entities/sculk_pig_glowing.png");

    /**
     * Weak keys let an entry drop once its render state is no longer referenced. A state that was
     * never extracted reads as not shaking.
     */
    private final Map<LivingEntityRenderState, Boolean> signalStates = new WeakHashMap<>();

    public SculkPigRenderer(EntityRendererProvider.Context context) {
        // 0.5F is the shadow radius.
        super(context, new ColdPigModel(context.bakeLayer(ModelLayers.COLD_PIG)), 0.5F);
        this.addLayer(new EmissiveTextureLayer<>(this, GLOWING_TEXTURE));
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public void extractRenderState(SculkPigEntity entity, LivingEntityRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Records the synced flag for this frame's state, so the client-side counter drives the
        // shaking animation.
        this.signalStates.put(state, entity.isReceivingSculkSignal());
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return TEXTURE;
    }

    @Override
    protected boolean isShaking(LivingEntityRenderState renderState) {
        // Shakes whenever vanilla would, or when the recorded signal flag is true.
        return super.isShaking(renderState) || this.signalStates.getOrDefault(renderState, false);
    }
}
