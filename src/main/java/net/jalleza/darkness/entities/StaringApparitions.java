/*
 * Turns mobs into short-lived apparitions that stare at the nearest player and vanish with a burst
 * of sculk soul particles. Marking adds a tag and strips AI, sound and vulnerability. Callers must
 * then run tick on each mob every game tick, and call the damage and death hooks, which use that
 * tag to pick out apparitions. Each disappearance goes through the particle-emitting discard,
 * which skips mobs already removed, so a second trigger in the same tick emits nothing more.
 */
package net.jalleza.darkness.entities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class StaringApparitions {
	public static final String TAG = "tdwfy_staring_apparition";
	public static final String MOVING_TAG = "tdwfy_moving_apparition";

	/**
	 * 140 ticks is seven seconds at the normal 20 ticks per second, counted from the mob's own
	 * tickCount.
	 */
	private static final int DESPAWN_TICKS = 140;
	/**
	 * Squared distance, so 12.25 means 3.5 blocks and avoids a square root on every check.
	 */
	private static final double APPROACH_DISTANCE_SQR = 12.25D;
	private static final double MOVING_APPROACH_DISTANCE_SQR = 12.25D;
	/**
	 * Blocks moved per tick; a moving apparition 10 blocks away reaches the 3.5-block limit after
	 * about (10 - 3.5) / 0.18 ≈ 36 ticks.
	 */
	private static final double MOVING_SPEED = 0.18D;

	private StaringApparitions() {
	}

	public static void mark(Mob mob, ServerPlayer player) {
		mob.addTag(TAG);
		mob.setNoAi(true);
		mob.setSilent(true);
		mob.setInvulnerable(true);
		mob.setPersistenceRequired();
		mob.setTarget(null);
		lookAtPlayer(mob, player);
	}

	public static void markMoving(Mob mob, ServerPlayer player) {
		mark(mob, player);
		mob.addTag(MOVING_TAG);
	}

	/**
	 * Returns false for ordinary mobs so the caller runs their normal logic, and true once the mob
	 * is handled as an apparition, even when it was just discarded.
	 */
	public static boolean tick(Mob mob) {
		if (!isApparition(mob))
			return false;

		// The flags are set again on every tick so anything that changes them later cannot bring
		// the apparition back to life.
		mob.setNoAi(true);
		mob.setSilent(true);
		mob.setInvulnerable(true);
		mob.setTarget(null);

		// With no player within 32 blocks the apparition neither turns nor moves, and only the age
		// limit below removes it.
		var nearestPlayer = mob.level().getNearestPlayer(mob, 32.0D);

		if (nearestPlayer != null) {
			lookAtPlayer(mob, nearestPlayer);

			if (isMovingApparition(mob))
				moveTowardPlayer(mob, nearestPlayer);

			// A moving apparition may already be gone at this point; discard then does nothing
			// because of its isRemoved check.
			if (mob.distanceToSqr(nearestPlayer) <= APPROACH_DISTANCE_SQR) {
				discard(mob);
				return true;
			}
		}

		if (mob.tickCount >= DESPAWN_TICKS)
			discard(mob);

		return true;
	}

	/**
	 * The level is passed in by the caller, so the particles are sent without the server-level
	 * check the one-argument discard makes.
	 */
	public static boolean discardOnDamage(Mob mob, ServerLevel level) {
		if (!isApparition(mob))
			return false;

		discard(mob, level);
		return true;
	}

	public static boolean discardBeforeDeath(Mob mob) {
		if (!isApparition(mob))
			return false;

		discard(mob);
		return true;
	}

	private static boolean isApparition(Mob mob) {
		return mob.entityTags().contains(TAG);
	}

	private static boolean isMovingApparition(Mob mob) {
		return mob.entityTags().contains(MOVING_TAG);
	}

	/**
	 * Off the server no particles can be sent, so the mob is removed without the effect.
	 */
	private static void discard(Mob mob) {
		if (mob.level() instanceof ServerLevel level)
			discard(mob, level);
		else
			mob.discard();
	}

	private static void discard(Mob mob, ServerLevel level) {
		if (mob.isRemoved())
			return;

		level.sendParticles(ParticleTypes.SCULK_SOUL, mob.getX(), mob.getY() + mob.getBbHeight() * 0.5D, mob.getZ(), 25, 0.35D, 0.35D, 0.35D, 0.01D);
		mob.discard();
	}

	/**
	 * Moves only in the horizontal plane, so the apparition glides toward the player without
	 * climbing or dropping.
	 */
	private static void moveTowardPlayer(Mob mob, Player player) {
		if (mob.distanceToSqr(player) <= MOVING_APPROACH_DISTANCE_SQR) {
			discard(mob);
			return;
		}

		var direction = player.position().subtract(mob.position());
		var horizontalDirection = new Vec3(direction.x, 0.0D, direction.z);

		// A player standing almost exactly above or below would give a near-zero vector that
		// cannot be normalized, so no step is taken.
		if (horizontalDirection.lengthSqr() < 0.0001D)
			return;

		var movement = horizontalDirection.normalize().scale(MOVING_SPEED);
		// MoverType.SELF moves the mob with collision, so walls block it; clearing the delta
		// movement afterwards leaves no velocity to carry over.
		mob.move(MoverType.SELF, movement);
		mob.setDeltaMovement(Vec3.ZERO);
	}

	private static void lookAtPlayer(Mob mob, Player player) {
		// Example: a player eye 5 blocks along +Z and level with the mob gives atan2(5, 0) = 90°,
		// minus 90 for a yaw of 0, and a pitch of 0.
		var target = player.getEyePosition();
		double dx = target.x() - mob.getX();
		double dy = target.y() - mob.getEyeY();
		double dz = target.z() - mob.getZ();
		double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

		// Pitch is negated because positive X rotation looks down. Yaw subtracts 90 because
		// atan2(dz, dx) is measured from +X while yaw 0 faces +Z.
		mob.setXRot(Mth.wrapDegrees((float) -(Mth.atan2(dy, horizontalDistance) * Mth.RAD_TO_DEG)));
		mob.setYRot(Mth.wrapDegrees((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F));
		mob.setYHeadRot(mob.getYRot());
		// Copying the new angles into the previous-tick fields means rendering does not blend from
		// the old facing, so the turn happens at once.
		mob.xRotO = mob.getXRot();
		mob.yRotO = mob.getYRot();
	}
}
