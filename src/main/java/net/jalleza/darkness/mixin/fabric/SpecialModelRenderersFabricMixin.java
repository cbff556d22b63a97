/*
 * Exposes SpecialModelRenderers' static ID_MAPPER, which binds identifiers to codecs for unbaked
 * special model renderers, so more renderer kinds can be registered under identifiers.
 */
package net.jalleza.darkness.mixin.fabric;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SpecialModelRenderers.class)
public interface SpecialModelRenderersFabricMixin {

    @Accessor("ID_MAPPER")
    static ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> thedarknesswillfindyou$getIdMapper() {
        // Mixin swaps this body for a read of the field, so the throw runs only if the accessor is
        // not applied.
        throw new AssertionError();
    }
}
