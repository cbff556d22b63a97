/*
 * Runs a timed ritual when an entity places the Deep Core block at Y -41, with reinforced
 * deepslate directly above and below it and bedrock eleven blocks down. A valid placement gives
 * the placer Darkness and plays a heartbeat. It then schedules two nested delayed tasks, and each
 * one re-checks that the core is still in place. If the core survives both delays, it becomes
 * reinforced deepslate and every player in that level within 64 blocks receives the curse-defeated
 * advancement. If the core is removed during the first wait, the sequence stops silently; if it is
 * removed during the second, an angry sound plays instead.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.init.ModBlocks;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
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
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "the_darkness_will_find_you")
public class BlockPlace {
    /**
     * Distances are compared squared (64 × 64 = 4096) against distanceToSqr, which avoids a square
     * root for each player.
     */
    private static final double CURSE_STOP_RADIUS = 64.0D;
    private static final double CURSE_STOP_RADIUS_SQUARED = CURSE_STOP_RADIUS * CURSE_STOP_RADIUS;
    /**
     * This id is looked up only when the award happens; if the server has no advancement with this
     * id, nothing is granted.
     */
    private static final Identifier CURSE_DEFEATED_ADVANCEMENT =
            Identifier.parse("the_darkness_will_find_you:sweet_dreams_again");

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Placements without a placing entity are ignored entirely.
        if (event == null || event.getEntity() == null) return;

        execute(
                event,
                event.getLevel(),
                event.getPos().getX(),
                event.getPos().getY(),
                event.getPos().getZ(),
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
        if (blockState.is(ModBlocks.DEEP_CORE.get())) {
            // The coordinates come from integer block positions. For a core at y = -41, the checks
            // look at -42 and -40 for reinforced deepslate and at -52 for bedrock; any other
            // height fails the last test.
            boolean isProperPlace =
                    world.getBlockState(BlockPos.containing(x, y - 1.0, z)).is(Blocks.REINFORCED_DEEPSLATE)
                            && world.getBlockState(BlockPos.containing(x, y + 1.0, z)).is(Blocks.REINFORCED_DEEPSLATE)
                            && world.getBlockState(BlockPos.containing(x, y - 11.0, z)).is(Blocks.BEDROCK)
                            && (int) y == -41;

            if (isProperPlace) {
                // Only living entities on the server side get the effect: 100 ticks (5 seconds),
                // amplifier 0 (level I), not ambient, with particles shown.
                if (entity instanceof LivingEntity player && !player.level().isClientSide()) {
                    player.addEffect(new MobEffectInstance(
                            MobEffects.DARKNESS,
                            100,
                            0,
                            false,
                            true
                    ));
                }

                // Passing null as the player plays the sound to everyone nearby, including the
                // placer, at volume 3.
                if (world instanceof Level level) {
                    level.playSound(
                            null,
                            BlockPos.containing(x, y, z),
                            BuiltInRegistries.SOUND_EVENT.getValue(
                                    Identifier.parse("entity.warden.heartbeat")
                            ),
                            SoundSource.HOSTILE,
                            3.0F,
                            1.0F
                    );
                }

                // The lambdas capture the world and coordinates, so the block must be re-read each
                // time; the core may have been broken during the 80-unit delay.
                TDWFYMod.queueServerWork(80, () -> {
                    if (!world.getBlockState(BlockPos.containing(x, y, z)).is(ModBlocks.DEEP_CORE.get())) {
                        return;
                    }

                    if (world instanceof Level level) {
                        level.playSound(
                                null,
                                BlockPos.containing(x, y, z),
                                BuiltInRegistries.SOUND_EVENT.getValue(
                                        Identifier.parse("entity.zombie_villager.converted")
                                ),
                                SoundSource.HOSTILE,
                                3.0F,
                                1.0F
                        );
                    }

                    // In this second, 20-unit window, losing the core is answered with the
                    // warden's angry sound instead of silence.
                    TDWFYMod.queueServerWork(20, () -> {
                        if (!world.getBlockState(BlockPos.containing(x, y, z)).is(ModBlocks.DEEP_CORE.get())) {
                            if (world instanceof Level level) {
                                level.playSound(
                                        null,
                                        BlockPos.containing(x, y, z),
                                        BuiltInRegistries.SOUND_EVENT.getValue(
                                                Identifier.parse("entity.warden.angry")
                                        ),
                                        SoundSource.HOSTILE,
                                        3.0F,
                                        1.0F
                                );
                            }
                            return;
                        }

                        BlockState newBlockState = Blocks.REINFORCED_DEEPSLATE.defaultBlockState();
                        BlockPos blockPos = BlockPos.containing(x, y, z);

                        // Flag 3 both notifies neighbouring blocks and sends the change to
                        // clients.
                        world.setBlock(blockPos, newBlockState, 3);

                        if (world instanceof ServerLevel serverLevel) {
                            awardCurseDefeatedToNearbyPlayers(serverLevel, x, y, z);
                        }
                    });
                });
            }
        }
    }

    /**
     * Only players in this level count, and distance is measured from the block's corner
     * coordinates. A player exactly 64 blocks away still qualifies because the test uses <=.
     */
    private static void awardCurseDefeatedToNearbyPlayers(ServerLevel level, double x, double y, double z) {
        AdvancementHolder advancement = level.getServer()
                .getAdvancements()
                .get(CURSE_DEFEATED_ADVANCEMENT);

        if (advancement == null) {
            return;
        }

        for (ServerPlayer player : level.players()) {
            if (player.distanceToSqr(x, y, z) <= CURSE_STOP_RADIUS_SQUARED) {
                awardAdvancement(player, advancement);
            }
        }
    }

    /**
     * Awards every remaining criterion, so the advancement completes however many criteria it
     * defines; one that is already done is skipped.
     */
    private static void awardAdvancement(ServerPlayer player, AdvancementHolder advancement) {
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);

        if (progress.isDone()) {
            return;
        }

        for (String criteria : progress.getRemainingCriteria()) {
            player.getAdvancements().award(advancement, criteria);
        }
    }
}
