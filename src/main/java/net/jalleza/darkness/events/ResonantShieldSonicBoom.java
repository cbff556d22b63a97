/*
 * Softens sonic-boom damage to server players who are actively using the resonant shield and
 * facing the hit. A parry strength from 0 to 5, higher the sooner the hit lands after raising the
 * shield, sets both a damage cut and a knockback cut. The knockback cut is stored in a weak map
 * together with the game time and the pre-hit velocity. It is then applied in the post server tick
 * by blending the velocity back toward the stored one.
 */
package net.jalleza.darkness.events;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.jalleza.darkness.init.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "the_darkness_will_find_you")
public class ResonantShieldSonicBoom {
	private static final int PARRY_WINDOW_TICKS = 10;
	private static final int MAX_REDUCTION_TICKS = 5;
	private static final float BASE_DAMAGE_REDUCTION = 0.3F;
	private static final float DAMAGE_REDUCTION_PER_TICK = 0.1F;
	private static final float KNOCKBACK_REDUCTION_PER_TICK = 0.1F;
	private static final float BLOCKING_ANGLE_DEGREES = 90.0F;
	/**
	 * Weak keys let entries for discarded entities be collected. Each entity holds at most one
	 * pending entry, and a second hit in the same tick overwrites the first.
	 */
	private static final Map<LivingEntity, PendingKnockbackReduction> PENDING_KNOCKBACK_REDUCTIONS = new WeakHashMap<>();

	@SubscribeEvent
	public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
		if (!event.getSource().is(DamageTypes.SONIC_BOOM) || !(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		ItemStack shield = getUsedResonantShield(player);
		if (shield.isEmpty() || !isFacingDamageSource(player, event.getSource())) {
			return;
		}

		// Worked example: 8 ticks into use gives strength 2, a damage cut of about 0.5 and a
		// knockback cut of about 0.2. A 20-damage boom then deals about 10 and costs the shield
		// floor(1 + 10) = 11 durability. At 10 or more ticks the strength is 0: only the 30% base
		// cut applies and no knockback entry is stored.
		int elapsedTicks = player.getTicksUsingItem();
		int parryStrength = parryStrength(elapsedTicks);
		float damageReduction = BASE_DAMAGE_REDUCTION + parryStrength * DAMAGE_REDUCTION_PER_TICK;
		float knockbackReduction = parryStrength * KNOCKBACK_REDUCTION_PER_TICK;
		float originalDamage = event.getAmount();
		event.setAmount(originalDamage * (1.0F - damageReduction));

		if (knockbackReduction > 0.0F) {
			PENDING_KNOCKBACK_REDUCTIONS.put(player, new PendingKnockbackReduction(
					knockbackReduction,
					player.level().getGameTime(),
					player.getDeltaMovement()
			));
		}

		// Durability is charged on the blocked portion, computed from the amount before reduction.
		damageShield(player, shield, originalDamage * damageReduction);
		player.level().playSound(
				null,
				player.blockPosition(),
				SoundEvents.SHIELD_BLOCK.value(),
				SoundSource.PLAYERS,
				1.0F,
				0.85F + player.getRandom().nextFloat() * 0.3F
		);
	}

	@SubscribeEvent
	public static void onServerTickPost(ServerTickEvent.Post event) {
		if (PENDING_KNOCKBACK_REDUCTIONS.isEmpty()) {
			return;
		}

		Iterator<Map.Entry<LivingEntity, PendingKnockbackReduction>> iterator = PENDING_KNOCKBACK_REDUCTIONS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<LivingEntity, PendingKnockbackReduction> entry = iterator.next();
			LivingEntity entity = entry.getKey();
			PendingKnockbackReduction pending = entry.getValue();
			// An age of 0 means the hit landed this tick. A negative age leaves the entry for a
			// later tick, while an age above 1 or a removed entity drops it unused.
			long age = entity.level().getGameTime() - pending.gameTime();
			if (age < 0) {
				continue;
			}

			// The entry is removed before it is applied, so each one is used at most once;
			// iterator.remove is what allows deletion during the loop.
			iterator.remove();
			if (age > 1 || entity.isRemoved()) {
				continue;
			}

			// Keeps the stored velocity and scales only the change since the hit. With reduction
			// 0.5, stored (0,0,0) and current (1,0.4,0), the result is (0.5,0.2,0).
			Vec3 currentMovement = entity.getDeltaMovement();
			Vec3 adjustedMovement = pending.originalMovement().add(
					currentMovement.subtract(pending.originalMovement()).scale(1.0 - pending.reduction())
			);
			entity.setDeltaMovement(adjustedMovement);
			// Flags the entity so the server sends the new velocity to the client.
			entity.hurtMarked = true;
		}
	}

	private static ItemStack getUsedResonantShield(ServerPlayer player) {
		if (!player.isUsingItem()) {
			return ItemStack.EMPTY;
		}

		ItemStack usedItem = player.getUseItem();
		return usedItem.is(ModItems.RESONANT_SHIELD.get()) ? usedItem : ItemStack.EMPTY;
	}

	/**
	 * Computes 10 minus the elapsed ticks, clamped to 0..5: elapsed 0 to 5 gives 5, and elapsed 7
	 * gives 3.
	 */
	private static int parryStrength(int elapsedTicks) {
		return Mth.clamp(PARRY_WINDOW_TICKS - elapsedTicks, 0, MAX_REDUCTION_TICKS);
	}

	/**
	 * Compares directions on the horizontal plane only, using head yaw with pitch 0. A source with
	 * no position is never blocked, while one straight above or below normalizes to a zero vector
	 * and always counts as faced. The dot product is clamped so rounding cannot push acos out of
	 * range, and angles up to 90 degrees cover the whole front half.
	 */
	private static boolean isFacingDamageSource(ServerPlayer player, DamageSource source) {
		Vec3 sourcePosition = source.getSourcePosition();
		if (sourcePosition == null) {
			return false;
		}

		Vec3 viewVector = player.calculateViewVector(0.0F, player.getYHeadRot());
		Vec3 vectorToSource = sourcePosition.subtract(player.position());
		vectorToSource = new Vec3(vectorToSource.x, 0.0, vectorToSource.z).normalize();
		if (vectorToSource.lengthSqr() < 1.0E-7) {
			return true;
		}

		double angle = Math.acos(Mth.clamp(vectorToSource.dot(viewVector), -1.0, 1.0));
		return angle <= Math.toRadians(BLOCKING_ANGLE_DEGREES);
	}

	private static void damageShield(ServerPlayer player, ItemStack shield, float blockedDamage) {
		// Always at least 1 durability, even for a hit that blocked nothing.
		int durabilityDamage = Math.max(1, Mth.floor(1.0F + blockedDamage));
		player.awardStat(Stats.ITEM_USED.get(shield.getItem()));
		shield.hurtAndBreak(durabilityDamage, player, player.getUsedItemHand().asEquipmentSlot());
	}

	private record PendingKnockbackReduction(float reduction, long gameTime, Vec3 originalMovement) {
	}
}
