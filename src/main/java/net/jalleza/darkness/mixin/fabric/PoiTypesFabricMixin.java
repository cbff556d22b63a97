/*
 * Exposes PoiTypes.registerBlockStates through a Mixin invoker so extra block states can be
 * attached to a point-of-interest type.
 */
package net.jalleza.darkness.mixin.fabric;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(PoiTypes.class)
public interface PoiTypesFabricMixin {

    @Invoker("registerBlockStates")
    static void thedarknesswillfindyou$registerBlockStates(Holder<PoiType> poiType, Set<BlockState> states) {
        // Mixin replaces this body with a call to the target, so the throw runs only if the mixin
        // is not applied.
        throw new AssertionError();
    }
}
