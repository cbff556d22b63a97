/*
 * Bootstraps the mod and provides a small delayed-task scheduler for server code. The constructor
 * subscribes this instance to the game event bus, loads the common config, and attaches each
 * deferred registry and setup listener to the mod event bus. queueServerWork stores an action with
 * a tick delay in a static queue shared by all callers. After every server tick, the tick handler
 * counts each entry down by one, runs the entries that reach zero, and then drops them from the
 * queue.
 */
package net.jalleza.darkness;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.jalleza.darkness.events.PlayerTriggeredVibrationEvents;
import net.jalleza.darkness.events.RegisterSpawnPlacement;
import net.jalleza.darkness.init.ClientScreens;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Effects;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.EntityRenderers;
import net.jalleza.darkness.init.ModBlockEntities;
import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.init.ModMapDecorations;
import net.jalleza.darkness.init.ModMenus;
import net.jalleza.darkness.init.ModRecipes;
import net.jalleza.darkness.init.Tabs;
import net.jalleza.darkness.init.VillagerProfessions;
import net.jalleza.darkness.network.ModNetworking;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("the_darkness_will_find_you")
public class TDWFYMod {
    public static final Logger LOGGER = LogManager.getLogger(TDWFYMod.class);
    public static final String MODID = "the_darkness_will_find_you";

    public TDWFYMod(IEventBus modEventBus, ModContainer modContainer) {
        // Registering the instance is what lets the @SubscribeEvent tick method receive server
        // ticks; without it, queued work would never be counted down or run.
        NeoForge.EVENT_BUS.register(this);
        PlayerTriggeredVibrationEvents.init();
        // The common config is written under a subfolder named after the mod id rather than
        // straight into the config directory.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.GENERAL_SPEC,
                "the_darkness_will_find_you/common.toml");
        ModBlocks.REGISTRY.register(modEventBus);
        ModItems.REGISTRY.register(modEventBus);
        ModBlockEntities.REGISTRY.register(modEventBus);
        ModMenus.REGISTRY.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModRecipes.TYPES.register(modEventBus);
        Effects.REGISTRY.register(modEventBus);
        Tabs.REGISTRY.register(modEventBus);
        Entities.REGISTRY.register(modEventBus);
        ModMapDecorations.REGISTRY.register(modEventBus);
        VillagerProfessions.PROFESSIONS.register(modEventBus);
        modEventBus.addListener(Entities::registerAttributes);
        modEventBus.addListener(EntityRenderers::registerEntityRenderers);
        modEventBus.addListener(EntityRenderers::registerLayerDefinitions);
        modEventBus.addListener(EntityRenderers::registerSpecialModelRenderers);
        modEventBus.addListener(ClientScreens::registerMenuScreens);
        modEventBus.addListener(Tabs::buildTabContentsVanilla);
        modEventBus.addListener(VillagerProfessions::registerProfessionPointsOfInterest);
        modEventBus.addListener(RegisterSpawnPlacement::registerSpawnPlacement);
        modEventBus.addListener(ModNetworking::registerPayloads);
    }

    /**
     * A ConcurrentLinkedQueue allows work to be added while the tick handler is iterating, because
     * its iterator is weakly consistent and does not throw on concurrent change.
     */
    private static final Collection<ScheduledWork> workQueue = new ConcurrentLinkedQueue<>();

    /**
     * The delay is counted in post-server ticks; for example, a delay of 3 is counted 3→2→1→0 and
     * runs on the third tick that processes it.
     */
    public static void queueServerWork(int tick, Runnable action) {
        workQueue.add(new ScheduledWork(action, tick));
    }

    @SubscribeEvent
    public void tick(ServerTickEvent.Post event) {
        // Due entries are collected first and run only after the countdown pass, so actions that
        // queue new work never change the pass that is counting down.
        var actions = new ArrayList<ScheduledWork>();
        workQueue.forEach(work -> {
            if (work.tick()) {
                actions.add(work);
            }
        });
        actions.forEach(ScheduledWork::run);
        // ScheduledWork does not override equals, so removeAll matches by identity and removes
        // only the entries that just ran, leaving anything queued during run.
        workQueue.removeAll(actions);
    }

    private static class ScheduledWork {
        private final Runnable action;
        /**
         * Remaining delay; it changes only through tick().
         */
        private int ticks;

        private ScheduledWork(Runnable action, int ticks) {
            this.action = action;
            this.ticks = ticks;
        }

        // Counts down one server tick; true once the delay reaches zero.
        private boolean tick() {
            this.ticks--;
            return this.ticks == 0;
        }

        private void run() {
            action.run();
        }
    }
}
