/*
 * Applies configured multipliers to sculk gear. Damage to an entity whose type is in the
 * curse_triggers tag is scaled when the responsible living attacker holds a sculk sword, axe or
 * spear in the main hand. Break speed is scaled for the sculk pickaxe and the sculk hoe on their
 * own block tags. Each multiplier is read from Config on every event rather than cached.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "the_darkness_will_find_you")
public class SculkGearSpecialization {
	private static final TagKey<EntityType<?>> CURSE_TRIGGERS = TagKey.create(
			Registries.ENTITY_TYPE,
			Identifier.parse("the_darkness_will_find_you:curse_triggers")
	);
	private static final TagKey<Block> SCULK_PICKAXE_EFFICIENT = TagKey.create(
			Registries.BLOCK,
			Identifier.parse("the_darkness_will_find_you:sculk_pickaxe_efficient")
	);
	private static final TagKey<Block> SCULK_HOE_EFFICIENT = TagKey.create(
			Registries.BLOCK,
			Identifier.parse("the_darkness_will_find_you:sculk_hoe_efficient")
	);

	@SubscribeEvent
	// Scale sculk weapon damage against curse triggers
	public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
		// Uses the responsible entity, not the direct one, so for a projectile the shooter's
		// main-hand item is what gets checked.
		Entity sourceEntity = event.getSource().getEntity();
		if (!(sourceEntity instanceof LivingEntity attacker)) {
			return;
		}
		// The type is wrapped as a registry holder so it can be tested against the entity-type
		// tag.
		boolean isSculkVictim = BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(event.getEntity().getType()).is(CURSE_TRIGGERS);
		if (!isSculkVictim) {
			return;
		}

		if (isSculkWeapon(attacker.getMainHandItem())) {
			// Scales the amount as already set by earlier listeners; for example, 8 damage with a
			// multiplier of 1.5 becomes 12.
			event.setAmount(event.getAmount() * Config.sculkWeaponDamageMultiplier.get().floatValue());
		}
	}

	@SubscribeEvent
	// Scale sculk tool speed on their efficient blocks
	public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
		ItemStack itemStack = event.getEntity().getMainHandItem();
		// Scales getNewSpeed, so changes from earlier listeners compound. The else-if lets at most
		// one multiplier apply per event.
		if (itemStack.is(ModItems.SCULK_PICKAXE.get()) && event.getState().is(SCULK_PICKAXE_EFFICIENT)) {
			event.setNewSpeed(event.getNewSpeed() * Config.sculkPickaxeDeepslateMiningSpeedMultiplier.get().floatValue());
		} else if (itemStack.is(ModItems.SCULK_HOE.get()) && event.getState().is(SCULK_HOE_EFFICIENT)) {
			event.setNewSpeed(event.getNewSpeed() * Config.sculkHoeSculkMiningSpeedMultiplier.get().floatValue());
		}
	}

	private static boolean isSculkWeapon(ItemStack itemStack) {
		return itemStack.is(ModItems.SCULK_SWORD.get())
				|| itemStack.is(ModItems.SCULK_AXE.get())
				|| itemStack.is(ModItems.SCULK_SPEAR.get());
	}
}
