/*
 * Lets sculk-gear specialization adjust how fast a player breaks a block by rewriting the value
 * getDestroySpeed returns.
 */
package net.jalleza.darkness.mixin.fabric;

import net.jalleza.darkness.events.SculkGearSpecialization;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerFabricMixin {

    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void tdwfy$modifyDestroySpeed(BlockState state, CallbackInfoReturnable<Float> callback) {
        // The hook runs at RETURN, so vanilla's own speed calculation has already finished. That
        // value goes through modifyDestroySpeed, and the result replaces what the method returns.
        callback.setReturnValue(SculkGearSpecialization.modifyDestroySpeed((Player) (Object) this, state, callback.getReturnValue()));
    }
}
