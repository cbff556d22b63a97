/*
 * Keeps each player in one of three effect states while a curse is active. onPlayerTick passes on
 * only the end phase of every twentieth count, and hands off to execute. execute returns unless
 * the player passes the there_is_no_way_back check and fails the sweet_dreams_again check. It then
 * picks one effect by which totem the player holds: the charged totem first, then the cursed one,
 * else MARKED.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.init.Effects;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ApplyEffects{

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event){
        // Only the END phase passes, so this runs once per player tick instead of twice.
        if(event.phase != TickEvent.Phase.END || event == null || event.player == null) return;
        // only run once per second
        if (event.player.m_9236_().m_8044_() % 20L != 0) {
            return;
        }

        execute(event, event.player);
    }

    private static void execute(TickEvent.PlayerTickEvent event, Entity entity) {

        // The pattern variables make this false for an entity that is not a ServerPlayer or a
        // level that is not a ServerLevel, which also stops execute here.
        boolean curseIsTriggered = entity instanceof ServerPlayer triggeredPlayer && triggeredPlayer.m_9236_() instanceof ServerLevel
                && triggeredPlayer.m_8960_()
                .m_135996_(triggeredPlayer.f_8924_.m_129889_()
                        .m_136041_(new ResourceLocation("the_darkness_will_find_you:there_is_no_way_back")))
                .m_8193_();
        if(!curseIsTriggered) return;

        // if the curse has already been defeated, don't do anything
        boolean curseIsDefeated = entity instanceof ServerPlayer defeatedPlayer && defeatedPlayer.m_9236_() instanceof ServerLevel
                && defeatedPlayer.m_8960_()
                .m_135996_(defeatedPlayer.f_8924_.m_129889_()
                        .m_136041_(new ResourceLocation("the_darkness_will_find_you:sweet_dreams_again")))
                .m_8193_();
        if(curseIsDefeated) return;

        // Order matters: the charged totem is tested first, so a player holding both totems gets
        // only the charged protection.
        if (entity instanceof ServerPlayer player && !player.m_9236_().m_5776_()) {
            // Each branch passes the other two effects to m_21195_ and the chosen one to m_7292_,
            // so only one of the three is left. Duration 80 is four times the 20-count interval,
            // so each run renews the effect before it ends. It uses amplifier 0, is not ambient
            // and is visible.
            if(player.m_150109_().m_36063_(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()))){
                player.m_21195_(Effects.MARKED.get());
                player.m_21195_(Effects.PROTECTED_BY_CURSED_TOTEM.get());
                player.m_7292_(new MobEffectInstance(Effects.PROTECTED_BY_CHARGED_TOTEM.get(), 80, 0, false, true));
            } else if(player.m_150109_().m_36063_(new ItemStack(ModItems.CURSED_TOTEM.get()))){
                player.m_21195_(Effects.MARKED.get());
                player.m_21195_(Effects.PROTECTED_BY_CHARGED_TOTEM.get());
                player.m_7292_(new MobEffectInstance(Effects.PROTECTED_BY_CURSED_TOTEM.get(), 80, 0, false, true));
            }else{
                player.m_21195_(Effects.PROTECTED_BY_CURSED_TOTEM.get());
                player.m_21195_(Effects.PROTECTED_BY_CHARGED_TOTEM.get());
                player.m_7292_(new MobEffectInstance(Effects.MARKED.get(), 80, 0, false, true));
            }
        }
    }
}
