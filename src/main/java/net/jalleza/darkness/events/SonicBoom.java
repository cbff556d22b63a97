/*
 * Stages a delayed sonic boom on a living entity, on the server only. It immediately gives 35
 * ticks of Darkness, plays the charge sound at x, y, z and starts particle bursts around the
 * entity. 35 ticks later, through TDWFYMod's queued server work, it plays the boom sound at the
 * same point and deals 15 sonic_boom damage with no attacker.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.TDWFYMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SonicBoom {
	/**
	 * The Darkness lasts as long as the boom delay, so it ends just as the hit lands.
	 */
	private static final int SONIC_BOOM_DELAY = 35;
	private static final int SCULK_SOUL_DURATION = 51;
	private static final int SCULK_SOUL_BURST_INTERVAL = 3;
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity instanceof LivingEntity player) {
			if (player.level().isClientSide()) return;
			player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, SONIC_BOOM_DELAY, 0, false, false, true));
			// The coordinates place only the sounds; the particles follow the entity's own
			// position.
			if (world instanceof Level level)
				level.playSound(
						null,
						BlockPos.containing(x, y, z),
						BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.warden.sonic_charge")),
						SoundSource.HOSTILE,
						3.0F,
						1.0F
				);
			spawnSculkSoulBursts(entity);
			TDWFYMod.queueServerWork(SONIC_BOOM_DELAY, () -> {
				if (world instanceof Level level) {
					level.playSound(
							null,
							BlockPos.containing(x, y, z),
							BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.warden.sonic_boom")),
							SoundSource.HOSTILE,
							3.0F,
							1.0F
					);
				}
				entity.hurt(new DamageSource(world.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE)
						.get(DamageTypes.SONIC_BOOM).orElseThrow()), 15);
			});
		}
	}

	private static void spawnSculkSoulBursts(Entity entity) {
		// Fires one burst now and queues one every 3 ticks from 3 to 51, for 18 bursts in total,
		// which outlast the boom by 16 ticks.
		spawnSculkSoulBurst(entity);
		for (int delay = SCULK_SOUL_BURST_INTERVAL; delay <= SCULK_SOUL_DURATION; delay += SCULK_SOUL_BURST_INTERVAL) {
			TDWFYMod.queueServerWork(delay, () -> spawnSculkSoulBurst(entity));
		}
	}

	private static void spawnSculkSoulBurst(Entity entity) {
		if (entity.level() instanceof ServerLevel level) {
			// Each burst sends 12 particles centred at half the bounding-box height. Horizontal
			// spread is 0.65, vertical spread is 0.35 of the height but at least 0.4, and speed is
			// 0.02.
			level.sendParticles(
					ParticleTypes.SCULK_SOUL,
					entity.getX(),
					entity.getY() + entity.getBbHeight() * 0.5,
					entity.getZ(),
					12,
					0.65,
					Math.max(0.4, entity.getBbHeight() * 0.35),
					0.65,
					0.02
			);
		}
	}
}
