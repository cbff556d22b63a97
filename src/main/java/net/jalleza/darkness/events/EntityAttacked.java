/*
 * Reacts to every incoming damage event that has an attacking entity. First it heals an attacker
 * wearing the full ancient armour set and holding a tagged weapon. It then sets off a spreader's
 * summoning against whoever hit it. A sculk cat, cow or pig that hits its plain counterpart marks
 * it. A player hit by an entity type in the curse trigger tag gets the sculk-mob curse. These
 * checks are independent, so one hit can trigger several.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.entities.SculkCatEntity;
import net.jalleza.darkness.entities.SculkCowEntity;
import net.jalleza.darkness.entities.SculkPigEntity;
import net.jalleza.darkness.entities.SpreaderEntity;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Effects;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.Ocelot;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "the_darkness_will_find_you")
public class EntityAttacked {
	/**
	 * 300 ticks is 15 seconds of the marked effect.
	 */
	private static final int MARKED_DURATION_TICKS = 300;
	private static final TagKey<Item> ANCIENT_LIFESTEAL_WEAPONS = TagKey.create(Registries.ITEM, Identifier.parse("the_darkness_will_find_you:ancient_lifesteal_weapons"));
	private static final TagKey<EntityType<?>> CURSE_TRIGGERS = TagKey.create(Registries.ENTITY_TYPE, Identifier.parse("the_darkness_will_find_you:curse_triggers"));

	@SubscribeEvent
	public static void onEntityAttacked(LivingIncomingDamageEvent event) {
		// Damage with no attacking entity, such as falling or fire, is ignored entirely.
		if (event == null || event.getEntity() == null || event.getSource().getEntity() == null)
			return;

		execute(event, event.getEntity(), event.getSource().getEntity(), event.getAmount());
	}

	private static void execute(Event event, Entity targetEntity, Entity sourceEntity, double amount) {
		if (sourceEntity instanceof ServerPlayer player && hasAncientLifesteal(player)) {
			float maxHealth = player.getMaxHealth();
			// Heals a percentage of the event's damage amount. Example: 10 damage at a configured
			// 25 gives 10 × 0.25 = 2.5 extra health, capped at max health.
			float newHealth = player.getHealth() + (float) amount * (Config.ancientWeaponLifestealPercentage.get() / 100.0F);
			player.setHealth(newHealth < maxHealth ? newHealth : maxHealth);
		}

		if (targetEntity instanceof SpreaderEntity spreader && sourceEntity instanceof LivingEntity livingSource)
			spreader.doSummoning(livingSource);

		// Exact class comparisons are used, so subclasses of the plain cat, ocelot, cow or pig
		// never match, and a sculk cat hitting another sculk cat is ignored.
		if ((sourceEntity.getClass() == SculkCatEntity.class && (targetEntity.getClass() == Cat.class || targetEntity.getClass() == Ocelot.class) || sourceEntity.getClass() == SculkCowEntity.class && targetEntity.getClass() == Cow.class
				|| sourceEntity.getClass() == SculkPigEntity.class && targetEntity.getClass() == Pig.class)) {
			if (targetEntity instanceof LivingEntity livingEntity)
				livingEntity.addEffect(new MobEffectInstance(Effects.MARKED, MARKED_DURATION_TICKS, 0, false, false, true));
		}

		// The entity type is wrapped as a registry holder so it can be checked against the entity
		// type tag.
		if (targetEntity instanceof ServerPlayer targetPlayer && BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(sourceEntity.getType()).is(CURSE_TRIGGERS))
			PlayerTriggeredVibrationEvents.onPlayerAttackedBySculkMob(targetPlayer);
	}

	private static boolean hasAncientLifesteal(ServerPlayer player) {
		// All four armour slots must hold their matching ancient pieces, and the main hand must
		// hold an item in the lifesteal weapon tag; the off hand is not checked.
		return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.ANCIENT_HELMET.get()) && player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.ANCIENT_CHESTPLATE.get()) && player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.ANCIENT_LEGGINGS.get()) && player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.ANCIENT_BOOTS.get())
				&& player.getMainHandItem().is(ANCIENT_LIFESTEAL_WEAPONS);
	}
}
