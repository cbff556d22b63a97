/*
 * Runs once per server player after each tick to keep armour, weapon and curse status effects in
 * step with what the player wears, holds and has unlocked. Vanilla Darkness is stripped on every
 * tick while a full sculk or full ancient set is worn. All other work happens only on ticks that
 * EventTiming reports as a 5-tick interval start. That work toggles lifesteal, then reads two
 * advancements. Only when the first is done and the second is not does the curse count as active;
 * then one of three infinite effects is kept, and Marked and SculkSiege run on 20-tick interval
 * starts.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.init.Effects;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "the_darkness_will_find_you")
public class PlayerTick {
	private static final int EFFECT_REFRESH_INTERVAL_TICKS = 5;
	private static final int EVENT_CHECK_INTERVAL_TICKS = 20;
	/**
	 * -1 is vanilla's infinite effect duration, so effects added with it never run out and must be
	 * removed explicitly. Each addEffect below also passes amplifier 0, ambient false, particles
	 * hidden and icon shown.
	 */
	private static final int INFINITE_CUSTOM_EFFECT_DURATION_TICKS = -1;
	private static final TagKey<Item> ANCIENT_LIFESTEAL_WEAPONS = TagKey.create(
			Registries.ITEM,
			Identifier.parse("the_darkness_will_find_you:ancient_lifesteal_weapons")
	);

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// This runs before the interval gate, so Darkness from any source is cleared on the
			// same tick it appears rather than up to five ticks later.
			if (hasFullSculkArmor(player) || hasFullAncientArmor(player)) {
				player.removeEffect(MobEffects.DARKNESS);
			}

			if (!EventTiming.isIntervalStart(player.level(), EFFECT_REFRESH_INTERVAL_TICKS)) {
				return;
			}

			execute(player);
		}
	}

	/**
	 * Counts the matching ancient pieces, from 0 to 4; only a count of exactly 4 grants lifesteal.
	 */
	private static int getAncientArmorPieces(ServerPlayer player) {
		int pieces = 0;
		if (player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.ANCIENT_HELMET.get())) pieces++;
		if (player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.ANCIENT_CHESTPLATE.get())) pieces++;
		if (player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.ANCIENT_LEGGINGS.get())) pieces++;
		if (player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.ANCIENT_BOOTS.get())) pieces++;
		return pieces;
	}

	/**
	 * Re-adding the infinite effect on each refresh changes nothing while the conditions hold.
	 * Losing any piece, or switching the main-hand item to one outside the weapon tag, removes the
	 * effect at the next refresh.
	 */
	private static void applyAncientLifestealStatus(ServerPlayer player) {
		if (getAncientArmorPieces(player) == 4
				&& player.getMainHandItem().is(ANCIENT_LIFESTEAL_WEAPONS)) {
			player.addEffect(new MobEffectInstance(Effects.LIFESTEAL, INFINITE_CUSTOM_EFFECT_DURATION_TICKS, 0, false, false, true));
		} else {
			player.removeEffect(Effects.LIFESTEAL);
		}
	}

	private static boolean hasFullSculkArmor(ServerPlayer player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SCULK_HELMET.get())
				&& player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.SCULK_CHESTPLATE.get())
				&& player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.SCULK_LEGGINGS.get())
				&& player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.SCULK_BOOTS.get());
	}

	private static boolean hasFullAncientArmor(ServerPlayer player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.ANCIENT_HELMET.get())
				&& player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.ANCIENT_CHESTPLATE.get())
				&& player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.ANCIENT_LEGGINGS.get())
				&& player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.ANCIENT_BOOTS.get());
	}

	private static void execute(ServerPlayer player) {
		MinecraftServer server = player.level().getServer();
		// A null server skips the whole refresh, including the lifesteal step.
		if (server == null) return;

		applyAncientLifestealStatus(player);

		AdvancementHolder triggerAdvancement = server.getAdvancements().get(
				Identifier.parse("the_darkness_will_find_you:there_is_no_way_back")
		);
		// A missing advancement is treated as an inactive curse: it logs a warning, clears the
		// curse effects and stops.
		if (triggerAdvancement == null) {
			TDWFYMod.LOGGER.warn("Missing advancement: the_darkness_will_find_you:there_is_no_way_back");
			removeCurseStateEffects(player);
			return;
		}

		// getOrStartProgress creates empty progress when none exists, so a player who never
		// started the advancement reads as not done.
		boolean curseIsTriggered = player.getAdvancements().getOrStartProgress(triggerAdvancement).isDone();
		if (!curseIsTriggered) {
			removeCurseStateEffects(player);
			return;
		}

		AdvancementHolder defeatedAdvancement = server.getAdvancements().get(
				Identifier.parse("the_darkness_will_find_you:sweet_dreams_again")
		);
		if (defeatedAdvancement == null) {
			TDWFYMod.LOGGER.warn("Missing advancement: the_darkness_will_find_you:sweet_dreams_again");
			removeCurseStateEffects(player);
			return;
		}

		// The curse is active only while it is triggered and not yet defeated; once it is
		// defeated, every refresh clears the three effects again.
		boolean curseIsDefeated = player.getAdvancements().getOrStartProgress(defeatedAdvancement).isDone();
		if (curseIsDefeated) {
			removeCurseStateEffects(player);
			return;
		}

		// Checked in priority order: a charged totem beats a cursed totem, which beats having
		// neither. Each branch removes the other two effects, so at most one of the three remains
		// after a refresh.
		if (player.getInventory().contains(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()))) {
			player.removeEffect(Effects.MARKED);
			player.removeEffect(Effects.PROTECTED_BY_CURSED_TOTEM);
			player.addEffect(new MobEffectInstance(Effects.PROTECTED_BY_CHARGED_TOTEM, INFINITE_CUSTOM_EFFECT_DURATION_TICKS, 0, false, false, true));
		} else if (player.getInventory().contains(new ItemStack(ModItems.CURSED_TOTEM.get()))) {
			player.removeEffect(Effects.MARKED);
			player.removeEffect(Effects.PROTECTED_BY_CHARGED_TOTEM);
			player.addEffect(new MobEffectInstance(Effects.PROTECTED_BY_CURSED_TOTEM, INFINITE_CUSTOM_EFFECT_DURATION_TICKS, 0, false, false, true));
		} else {
			player.removeEffect(Effects.PROTECTED_BY_CURSED_TOTEM);
			player.removeEffect(Effects.PROTECTED_BY_CHARGED_TOTEM);
			player.addEffect(new MobEffectInstance(Effects.MARKED, INFINITE_CUSTOM_EFFECT_DURATION_TICKS, 0, false, false, true));
		}

		// This 20-tick check is only reached on ticks that already passed the 5-tick gate and only
		// while the curse is active. Marked and SculkSiege never run otherwise.
		if (EventTiming.isIntervalStart(player.level(), EVENT_CHECK_INTERVAL_TICKS)) {
			Marked.execute(player);
			SculkSiege.execute(player, player, 0, false);
		}
	}

	/**
	 * Shared by every path where the curse is inactive; removing an effect the player does not
	 * have does nothing.
	 */
	private static void removeCurseStateEffects(ServerPlayer player) {
		player.removeEffect(Effects.MARKED);
		player.removeEffect(Effects.PROTECTED_BY_CURSED_TOTEM);
		player.removeEffect(Effects.PROTECTED_BY_CHARGED_TOTEM);
	}
}
