/*
 * Makes eating the cursed apple a gamble on a delayed reward. Buffs are stripped at once and five
 * debuffs are applied for 200 ticks. The reward buffs come after a further 40-tick delay, but only
 * if the four debuffs checked at tick 160 are still active.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.TDWFYMod;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CursedAppleIsConsumed {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Effects are only changed on the server; the client side does nothing.
		if (entity instanceof LivingEntity player && !player.level().isClientSide()) {
			player.removeEffect(MobEffects.ABSORPTION);
			player.removeEffect(MobEffects.REGENERATION);
			player.removeEffect(MobEffects.RESISTANCE);
			player.removeEffect(MobEffects.SPEED);
			player.removeEffect(MobEffects.STRENGTH);

			// The flags mark each effect as not ambient, with no particles but an icon shown. 200
			// ticks is ten seconds.
			player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200, 0, false, false, true));
			player.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 200, 0, false, false, true));
			player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 200, 0, false, false, true));
			player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 200, 0, false, false, true));
			player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 0, false, false, true));

			// At tick 160 the debuffs should still be running. Clearing them early, for example
			// with milk, makes the check fail and forfeits the reward. Darkness is not part of the
			// check.
			TDWFYMod.queueServerWork(160, () -> {
				if (player.hasEffect(MobEffects.MINING_FATIGUE) && player.hasEffect(MobEffects.NAUSEA) && player.hasEffect(MobEffects.SLOWNESS)
						&& player.hasEffect(MobEffects.WEAKNESS)) {
					TDWFYMod.queueServerWork(40, () -> {
						// Amplifier 9 is Absorption level 10, lasting 2400 ticks (two minutes);
						// the other rewards last 400 or 6000 ticks.
						player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 2400, 9, false, false, true));
						player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 400, 0, false, false, true));
						player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 6000, 0, false, false, true));
						player.addEffect(new MobEffectInstance(MobEffects.SPEED, 6000, 0, false, false, true));
						player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 6000, 0, false, false, true));
					});
				}
			});
		}
	}
}
