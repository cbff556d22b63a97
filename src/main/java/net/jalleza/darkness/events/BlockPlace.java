package net.jalleza.darkness.events;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.init.ModBlocks;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class BlockPlace {
    /**
     * Compared against squared distance so no square root is needed: 64 × 64 = 4096.
     */
    private static final double CURSE_STOP_RADIUS = 64.0D;
    private static final double CURSE_STOP_RADIUS_SQUARED = CURSE_STOP_RADIUS * CURSE_STOP_RADIUS;
    private static final ResourceLocation CURSE_DEFEATED_ADVANCEMENT =
            new ResourceLocation("the_darkness_will_find_you:sweet_dreams_again");

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Both the event and its entity are used below, so a null for either stops here.
        if (event == null || event.getEntity() == null) return;

        execute(
                event,
                event.getLevel(),
                event.getPos().m_123341_(),
                event.getPos().m_123342_(),
                event.getPos().m_123343_(),
                event.getState(),
                event.getEntity()
        );
    }

    private static void execute(
            Event event,
            LevelAccessor world,
            double x,
            double y,
            double z,
            BlockState blockState,
            Entity entity
    ) {
        // Only a placed DEEP_CORE starts the sequence; every other placement is ignored.
        if (blockState.m_60713_(ModBlocks.DEEP_CORE.get())) {
            // All four must hold: a matching block directly below and above, a specific block
            // eleven below, and the core at y == -41. Event coordinates are whole block positions,
            // so the cast loses nothing.
            boolean isProperPlace =
                    world.m_8055_(BlockPos.m_274561_(x, y - 1.0, z)).m_60713_(Blocks.f_220863_)
                            && world.m_8055_(BlockPos.m_274561_(x, y + 1.0, z)).m_60713_(Blocks.f_220863_)
                            && world.m_8055_(BlockPos.m_274561_(x, y - 11.0, z)).m_60713_(Blocks.f_50752_)
                            && (int) y == -41;

            if (isProperPlace) {
                // Lasts 100 ticks, which is 5 seconds at 20 ticks per second, at amplifier 0. It
                // applies only when the placer is a living entity.
                if (entity instanceof LivingEntity player && !player.m_9236_().m_5776_()) {
                    player.m_7292_(new MobEffectInstance(
                            MobEffects.f_216964_,
                            100,
                            0,
                            false,
                            true
                    ));
                }

                if (world instanceof Level level) {
                    // A null player means nobody is excluded from hearing it. Volume 3.0 widens
                    // the audible range.
                    level.m_5594_(
                            null,
                            BlockPos.m_274561_(x, y, z),
                            ForgeRegistries.SOUND_EVENTS.getValue(
                                    new ResourceLocation("entity.warden.heartbeat")
                            ),
                            SoundSource.HOSTILE,
                            3.0F,
                            1.0F
                    );
                }

                // After 80 ticks the sequence continues only if the core is still there. Removing
                // it earlier ends the sequence with no further sound.
                TDWFYMod.queueServerWork(80, () -> {
                    if (!world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60713_(ModBlocks.DEEP_CORE.get())) {
                        return;
                    }

                    if (world instanceof Level level) {
                        level.m_5594_(
                                null,
                                BlockPos.m_274561_(x, y, z),
                                ForgeRegistries.SOUND_EVENTS.getValue(
                                        new ResourceLocation("entity.zombie_villager.converted")
                                ),
                                SoundSource.HOSTILE,
                                3.0F,
                                1.0F
                        );
                    }

                    // After 20 more ticks, a missing core plays the angry sound instead of
                    // completing.
                    TDWFYMod.queueServerWork(20, () -> {
                        if (!world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60713_(ModBlocks.DEEP_CORE.get())) {
                            if (world instanceof Level level) {
                                level.m_5594_(
                                        null,
                                        BlockPos.m_274561_(x, y, z),
                                        ForgeRegistries.SOUND_EVENTS.getValue(
                                                new ResourceLocation("entity.warden.angry")
                                        ),
                                        SoundSource.HOSTILE,
                                        3.0F,
                                        1.0F
                                );
                            }
                            return;
                        }

                        BlockState newBlockState = Blocks.f_220863_.m_49966_();
                        BlockPos blockPos = BlockPos.m_274561_(x, y, z);

                        // Flag 3 combines the neighbour-update and client-sync flags (1 | 2).
                        world.m_7731_(blockPos, newBlockState, 3);

                        // Advancements can only be granted through a server level.
                        if (world instanceof ServerLevel serverLevel) {
                            awardCurseDefeatedToNearbyPlayers(serverLevel, x, y, z);
                        }
                    });
                });
            }
        }
    }

    private static void awardCurseDefeatedToNearbyPlayers(ServerLevel level, double x, double y, double z) {
        Advancement advancement = level.m_7654_()
                .m_129889_()
                .m_136041_(CURSE_DEFEATED_ADVANCEMENT);

        // If the advancement isn't loaded, nobody is awarded and nothing fails.
        if (advancement == null) {
            return;
        }

        // Only players in this same level within 64 blocks of the core qualify.
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20275_(x, y, z) <= CURSE_STOP_RADIUS_SQUARED) {
                awardAdvancement(player, advancement);
            }
        }
    }

    private static void awardAdvancement(ServerPlayer player, Advancement advancement) {
        AdvancementProgress progress = player.m_8960_().m_135996_(advancement);

        // Already completed, so nothing is granted again.
        if (progress.m_8193_()) {
            return;
        }

        // Granting every remaining criterion completes the advancement.
        for (String criteria : progress.m_8219_()) {
            player.m_8960_().m_135988_(advancement, criteria);
        }
    }
}
