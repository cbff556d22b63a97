/*
 * Lets the vanilla vault block-entity type accept the deep vault block's states, so that block can
 * carry a vault block entity.
 */
package net.jalleza.darkness.mixin.fabric;

import net.jalleza.darkness.init.ModBlocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockEntityType.class)
public abstract class BlockEntityTypeFabricMixin {

    @Inject(method = "isValid", at = @At("HEAD"), cancellable = true)
    private void tdwfy$allowDeepVaultBlockState(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // Only the vault type paired with a deep-vault state is forced to true at the head of the
        // method. Every other type and state falls through to the normal check.
        if ((Object) this == BlockEntityType.VAULT && state.is(ModBlocks.DEEP_VAULT.get())) {
            cir.setReturnValue(true);
        }
    }
}
