/*
 * When curseless mode is on in the config, handles advancement events for server players in a
 * server level. If a string taken from the advancement equals the mod id, it reads the player's
 * progress for that advancement. It then passes each entry of one of that progress's string
 * collections back with the advancement. Finally it cancels the event if the event allows
 * cancelling.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.init.Config;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GotAdvancement {
    @SubscribeEvent
    public static void onAdvancement(AdvancementEvent event) {
        // The config check comes first, so nothing else runs while the mode is off.
        if (!Config.curselessMode.get()) return;

        if (event == null || event.getEntity() == null) return;

        execute(
                event,
                event.getEntity()
        );
    }

    private static void execute(AdvancementEvent event, Entity entity) {
        if (entity instanceof ServerPlayer player && player.m_9236_() instanceof ServerLevel) {
            if (!event.getAdvancement().m_138327_().m_135827_().equals("the_darkness_will_find_you")) return;
            AdvancementProgress progress = player.m_8960_().m_135996_(event.getAdvancement());
            for (String criteria : progress.m_8220_())
                player.m_8960_().m_135998_(event.getAdvancement(), criteria);
            if (event.isCancelable() && !event.isCanceled())
                event.setCanceled(true);
        }
    }
}
