/*
 * Passes each incoming damage amount through two adjustment steps before hurtServer uses it:
 * sculk-gear specialization first, then the resonant shield's sonic-boom handling.
 */
package net.jalleza.darkness.mixin.fabric;

import net.jalleza.darkness.events.ResonantShieldSonicBoom;
import net.jalleza.darkness.events.SculkGearSpecialization;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityFabricMixin {

    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float tdwfy$modifyIncomingDamage(float amount, ServerLevel level, DamageSource source) {
        LivingEntity entity = (LivingEntity) (Object) this;
        amount = SculkGearSpecialization.modifyIncomingDamage(entity, source, amount);
        // The order matters because the shield step starts from the gear step's result. For
        // example, if the gear step turns 10 into 8, the shield step receives 8, not 10.
        amount = ResonantShieldSonicBoom.modifyIncomingDamage(entity, source, amount);
        return amount;
    }
}
