/*
 * Builds an altar of reinforced deepslate directly below and above a spot, with bedrock eleven
 * below, then sets a deep core there and posts the placement event. The tests check the ritual
 * over 100 ticks. The placer gets Darkness at once and, if the core stays, the sweet_dreams_again
 * cure, after which the core's spot holds reinforced deepslate. A missing bedrock, a different
 * height or a removed core gives nothing.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.jalleza.darkness.init.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class DeepCoreCureTest extends CursedPlayers {
    /** The altar: reinforced deepslate below and above y, bedrock 11 below. */
    static void altar(int x, int y, int z, boolean bedrock) {
        level().setBlock(new BlockPos(x, y - 1, z), Blocks.REINFORCED_DEEPSLATE.defaultBlockState(), 3);
        level().setBlock(new BlockPos(x, y + 1, z), Blocks.REINFORCED_DEEPSLATE.defaultBlockState(), 3);
        if (bedrock) level().setBlock(new BlockPos(x, y - 11, z), Blocks.BEDROCK.defaultBlockState(), 3);
    }

    static void place(BlockPos pos, ServerPlayer placer) {
        level().setBlock(pos, ModBlocks.DEEP_CORE.get().defaultBlockState(), 3);
        // The block is set first, so listeners already see the deep core state when the event
        // arrives.
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level(), pos, level().getBlockState(pos), placer));
    }

    @Test
    void deepCoreAtTheAltarCuresPlayersNearby() {
        altar(5800, -41, 5800, true);
        ServerPlayer placer = cursed(5801, -41, 5800);
        // The far player is 69 blocks east of the placer and stays uncured.
        ServerPlayer far = cursed(5870, -41, 5800);
        place(new BlockPos(5800, -41, 5800), placer);
        assertTrue(placer.hasEffect(MobEffects.DARKNESS));
        HOST.runTicks(100);
        assertTrue(done(placer, "sweet_dreams_again"));
        assertFalse(done(far, "sweet_dreams_again"));
        assertTrue(level().getBlockState(new BlockPos(5800, -41, 5800)).is(Blocks.REINFORCED_DEEPSLATE));
    }

    @Test
    void aWrongSpotGrantsNothing() {
        // Neither altar works. The first lacks bedrock; the second has bedrock but sits one block
        // higher than the working altar. The core at the first stays in place and no Darkness is
        // given.
        altar(5850, -41, 5900, false);
        altar(5860, -40, 5900, true);
        ServerPlayer placer = cursed(5855, -41, 5900);
        place(new BlockPos(5850, -41, 5900), placer);
        place(new BlockPos(5860, -40, 5900), placer);
        HOST.runTicks(100);
        assertFalse(done(placer, "sweet_dreams_again") || placer.hasEffect(MobEffects.DARKNESS));
        assertTrue(level().getBlockState(new BlockPos(5850, -41, 5900)).is(ModBlocks.DEEP_CORE.get()));
    }

    @Test
    void takingTheCoreBackBeforeTheEndStopsTheCure() {
        altar(5900, -41, 5800, true);
        ServerPlayer placer = cursed(5901, -41, 5800);
        place(new BlockPos(5900, -41, 5800), placer);
        // Removing the core at tick 90 of 100 leaves the player uncured, and the spot stays air.
        HOST.runTicks(90);
        level().setBlock(new BlockPos(5900, -41, 5800), Blocks.AIR.defaultBlockState(), 3);
        HOST.runTicks(10);
        assertFalse(done(placer, "sweet_dreams_again"));
        assertTrue(level().getBlockState(new BlockPos(5900, -41, 5800)).isAir());
    }
}
