package net.jalleza.darkness.events;

import net.jalleza.darkness.init.Effects;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ApplyMarkedEffect {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in both START and END phases, so keeping only END runs this once per
		// tick.
		if (event.phase == TickEvent.Phase.END) {
			if (event != null && event.player != null) {
				// Only check once every 20 ticks
				if ((event.player.m_9236_().m_8044_() % 20L != 0L))
					return;
				execute(event, event.player);
			}
		}
	}

	/**
	 * Applies the effect only while the first advancement is held and the second is not. Anything
	 * other than a server player leaves the flag false and returns early.
	 */
	private static void execute(TickEvent.PlayerTickEvent event, Entity entity) {
		boolean curseIsTriggered = false;
		if (entity instanceof ServerPlayer player) {
			if (player.m_9236_() instanceof ServerLevel) {
				curseIsTriggered = player.m_8960_()
						.m_135996_(player.f_8924_.m_129889_()
								.m_136041_(new ResourceLocation("the_darkness_will_find_you:there_is_no_way_back")))
						.m_8193_();
			}
		}
		if (!curseIsTriggered)
			return;
		boolean curseIsDefeated = false;
		if (entity instanceof ServerPlayer player) {
			if (player.m_9236_() instanceof ServerLevel) {
				curseIsDefeated = player.m_8960_()
						.m_135996_(player.f_8924_.m_129889_()
								.m_136041_(new ResourceLocation("the_darkness_will_find_you:sweet_dreams_again")))
						.m_8193_();
			}
		}
		if (curseIsDefeated)
			return;
		// A held charged or cursed totem protects the player instead, as ApplyEffects sets on the
		// same tick.
		if (entity instanceof Player player && (player.m_150109_().m_36063_(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()))
				|| player.m_150109_().m_36063_(new ItemStack(ModItems.CURSED_TOTEM.get()))))
			return;
		// The 80-tick duration is renewed every 20 ticks, so it never lapses while cursed and
		// unprotected. After defeat it fades within 80 ticks. Amplifier 0 is level I.
		if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
			livingEntity.m_7292_(new MobEffectInstance(Effects.MARKED.get(), 80, 0, false, true));
	}
}
