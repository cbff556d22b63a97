/*
 * Rolls one random scare for a cursed player. It fires only in a configured dimension during a
 * short tick window. In normal dimensions that is the first 20 ticks of each 2000-tick slot after
 * day time 12020. In always-dark dimensions it is the first 20 ticks of each 2000 of the shared
 * game time. A configured percentage then applies, and holding either totem cancels the scare. One
 * of 18 outcomes follows: darkness, warden or footstep sounds near the player, sculk particle
 * bursts, or a spawned apparition handed to StaringApparitions.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.entities.StaringApparitions;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class Marked {
	/**
	 * Upper bound for the outcome roll. It must equal the last case in the switch, because a
	 * higher value would pick numbers that do nothing.
	 */
	private static final int EVENT_TYPE_COUNT = 18;

	public static void execute(ServerPlayer player) {
		LevelAccessor world = player.level();
		RandomSource random = RandomSource.create();

		boolean allowedToTrigger = false;
		if (world instanceof Level level) {
			long dayTime = level.getDefaultClockTime();
			// Example: day time 14000 is past 12020 within its day and 14000 % 2000 = 0, so it
			// passes; 13000 fails because 13000 % 2000 = 1000. The first 12020 ticks of each day
			// never qualify.
			allowedToTrigger = Config.allowedNormalDimensions.get().contains(level.dimension().identifier().toString())
					&& dayTime % 24000L != 0L
					&& (dayTime % 24000L) > 12020L
					&& (dayTime % 2000L) < 20L;

			if (!allowedToTrigger) {
				// Always-dark dimensions ignore day time and use the shared counter from
				// EventTiming instead.
				allowedToTrigger = Config.allowedAlwaysDarkDimensions.get().contains(level.dimension().identifier().toString()) && EventTiming.isWithinIntervalWindow(level, 2000L, 20L);
			}
		}
		if (allowedToTrigger)
			allowedToTrigger = Mth.nextInt(random, 1, 100) <= Config.markedEventProbability.get();

		// Either totem in the inventory suppresses every outcome, and nothing is consumed here.
		if (!allowedToTrigger || player.getInventory().contains(new ItemStack(ModItems.CURSED_TOTEM.get()))
				|| player.getInventory().contains(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get())))
			return;

		int eventType = Mth.nextInt(random, 1, EVENT_TYPE_COUNT);
		// The point lies up to 4 blocks away on each horizontal axis and 0 or 1 block above; only
		// the sound outcomes use it.
		double eventX = player.getX() + Mth.nextInt(random, -4, 4);
		double eventY = player.getY() + Mth.nextInt(random, 0, 1);
		double eventZ = player.getZ() + Mth.nextInt(random, -4, 4);

		switch (eventType) {
			// Darkness lasts 100 ticks at amplifier 0, with no ambient flag and no particles, but
			// the icon is shown.
			case 1 -> player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 0, false, false, true));
			case 2 -> playSound(world, eventX, eventY, eventZ, "entity.warden.heartbeat", 3, 1);
			case 3 -> {
				player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 0, false, false, true));
				playSound(world, eventX, eventY, eventZ, "entity.warden.heartbeat", 3, 1);
			}
			case 4 -> playSound(world, eventX, eventY, eventZ, "block.sculk_sensor.clicking", 1.5f, 1);
			case 5 -> playSound(world, eventX, eventY, eventZ, "block.sculk_sensor.step", 0.5f, 1);
			// The closing-step outcomes repeat the single-step sound three times with rising
			// volume.
			case 6 -> playClosingSteps(world, eventX, eventY, eventZ, "block.sculk_sensor.step");
			case 7 -> playSound(world, eventX, eventY, eventZ, "block.gravel.step", 0.5f, 1);
			case 8 -> playClosingSteps(world, eventX, eventY, eventZ, "block.gravel.step");
			case 9 -> playSound(world, eventX, eventY, eventZ, "block.stone.step", 0.5f, 1);
			case 10 -> playClosingSteps(world, eventX, eventY, eventZ, "block.stone.step");
			case 11 -> playSound(world, eventX, eventY, eventZ, "entity.warden.agitated", 1.5f, 1);
			case 12 -> playSound(world, eventX, eventY, eventZ, "entity.warden.angry", 1.5f, 1);
			case 13 -> playSound(world, eventX, eventY, eventZ, "entity.warden.nearby_close", 1.5f, 1);
			case 14 -> {
				player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 0, false, false, true));
				playSound(world, eventX, eventY, eventZ, "entity.warden.nearby_close", 1.5f, 1);
			}
			case 15 -> {
				player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 0, false, false, true));
				playSound(world, eventX, eventY, eventZ, "entity.warden.nearby_closer", 1.5f, 1);
			}
			// The last three outcomes search for their own positions and may do nothing if none is
			// found.
			case 16 -> spawnSculkParticleBursts(player, random);
			case 17 -> spawnStaringApparition(player, random);
			case 18 -> spawnMovingApparition(player, random);
		}
	}

	private static void playSound(LevelAccessor world, double x, double y, double z, String soundId, float volume, float pitch) {
		// A null player means every nearby player, including the target, hears the sound.
		world.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse(soundId)), SoundSource.HOSTILE, volume, pitch);
	}

	private static void playClosingSteps(LevelAccessor world, double x, double y, double z, String soundId) {
		playSound(world, x, y, z, soundId, 0.5f, 1);
		// Each later step is queued from inside the previous one, so the delays add up: volume 0.5
		// at once, 0.75 after one delay of 10, and 1.0 after a second delay of 10.
		TDWFYMod.queueServerWork(10, () -> {
			playSound(world, x, y, z, soundId, 0.75f, 1);
			TDWFYMod.queueServerWork(10, () -> playSound(world, x, y, z, soundId, 1f, 1));
		});
	}

	private static void spawnSculkParticleBursts(ServerPlayer player, RandomSource random) {
		if (!(player.level() instanceof ServerLevel level))
			return;

		// There are 5 to 9 attempts, and failed searches are skipped, so fewer bursts can appear.
		int bursts = Mth.nextInt(random, 5, 9);
		for (int i = 0; i < bursts; i++) {
			BlockPos pos = findNearbyStandingPosition(player, random, 2, 6, 4);
			if (pos == null)
				continue;

			level.sendParticles(ParticleTypes.SCULK_SOUL, pos.getX() + 0.5, pos.getY() + 0.2, pos.getZ() + 0.5, Mth.nextInt(random, 15, 30), 0.35, 0.25, 0.35, 0.02);
		}
	}

	private static void spawnStaringApparition(ServerPlayer player, RandomSource random) {
		if (!(player.level() instanceof ServerLevel level))
			return;

		BlockPos pos = findNearbyStandingPosition(player, random, 8, 18, 6);
		if (pos == null)
			return;

		EntityType<?> type = randomApparitionType(random);
		// A failed spawn, or a result that is not a Monster, ends the method before the mob is
		// marked.
		if (!(type.spawn(level, pos, EntitySpawnReason.MOB_SUMMONED) instanceof Monster mob))
			return;

		StaringApparitions.mark(mob, player);
		level.sendParticles(ParticleTypes.SCULK_SOUL, mob.getX(), mob.getY() + mob.getBbHeight() * 0.5, mob.getZ(), 20, 0.35, 0.35, 0.35, 0.01);
	}

	private static void spawnMovingApparition(ServerPlayer player, RandomSource random) {
		if (!(player.level() instanceof ServerLevel level))
			return;

		// Uses a farther ring than the staring apparition, 12 to 22 blocks per axis, and a larger
		// particle burst.
		BlockPos pos = findNearbyStandingPosition(player, random, 12, 22, 6);
		if (pos == null)
			return;

		EntityType<?> type = randomApparitionType(random);
		if (!(type.spawn(level, pos, EntitySpawnReason.MOB_SUMMONED) instanceof Monster mob))
			return;

		StaringApparitions.markMoving(mob, player);
		level.sendParticles(ParticleTypes.SCULK_SOUL, mob.getX(), mob.getY() + mob.getBbHeight() * 0.5, mob.getZ(), 30, 0.35, 0.35, 0.35, 0.01);
	}

	/**
	 * Tries up to 100 random columns. Each axis offset has a size from minDistance to maxDistance
	 * and its own random sign. With 2 and 6, the column is 2 to 6 blocks away on both axes and
	 * never shares an x or z with the player's block. Each column is scanned outward from the
	 * player's feet: the same level, then +1, -1, +2, -2, up to verticalSearch. Returns null when
	 * every try fails.
	 */
	private static BlockPos findNearbyStandingPosition(ServerPlayer player, RandomSource random, int minDistance, int maxDistance, int verticalSearch) {
		LevelAccessor world = player.level();

		for (int i = 0; i < 100; i++) {
			int offsetX = Mth.nextInt(random, minDistance, maxDistance);
			int offsetZ = Mth.nextInt(random, minDistance, maxDistance);
			offsetX = random.nextBoolean() ? offsetX : -offsetX;
			offsetZ = random.nextBoolean() ? offsetZ : -offsetZ;

			int x = Mth.floor(player.getX()) + offsetX;
			int z = Mth.floor(player.getZ()) + offsetZ;
			int playerY = Mth.floor(player.getY());

			for (int yOffset = 0; yOffset <= verticalSearch; yOffset++) {
				BlockPos above = BlockPos.containing(x, playerY + yOffset, z);
				if (isValidStandingPosition(world, above))
					return above;

				if (yOffset == 0)
					continue;

				BlockPos below = BlockPos.containing(x, playerY - yOffset, z);
				if (isValidStandingPosition(world, below))
					return below;
			}
		}

		return null;
	}

	private static boolean isValidStandingPosition(LevelAccessor world, BlockPos pos) {
		// Needs two non-occluding blocks for body and head, standing on an occluding floor block.
		return !world.getBlockState(pos).canOcclude() && !world.getBlockState(pos.above()).canOcclude() && world.getBlockState(pos.below()).canOcclude();
	}

	private static EntityType<?> randomApparitionType(RandomSource random) {
		// The five picks are equally likely; the default branch covers only a roll of 5.
		return switch (Mth.nextInt(random, 1, 5)) {
			case 1 -> Entities.SCULK_PIG.get();
			case 2 -> Entities.SCULK_COW.get();
			case 3 -> Entities.SCULK_CAT.get();
			case 4 -> Entities.SHACKLED.get();
			default -> Entities.SPREADER.get();
		};
	}
}
