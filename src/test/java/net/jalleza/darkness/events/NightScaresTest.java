/*
 * Tests Marked.execute, the night scare for cursed players, and the staring apparitions it can
 * spawn. Each test forces the scare probability to 100, and restore() puts back the probability
 * and both clocks and discards mobs left in the tests' x range. scared() counts a scare when one
 * execute call leaves Darkness, a played sound or a sent particle, read from the test level's
 * playedSounds and sentParticles lists. The apparition tests tick single mobs by hand to check
 * that they face, approach and vanish from the player.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.jalleza.darkness.entities.StaringApparitions;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NightScaresTest extends CursedPlayers {
    private int probability;
    private long gameTime, dayTime;

    @BeforeEach
    void certainScares() {
        probability = Config.markedEventProbability.get();
        gameTime = level().getGameTime();
        dayTime = level().getDefaultClockTime();
        Config.markedEventProbability.set(100);
    }

    @AfterEach
    void restore() {
        Config.markedEventProbability.set(probability);
        level().setGameTime(gameTime);
        level().setDefaultClockTime(dayTime);
        // The box spans x 2900 to 4100 and z -100 to 100, which covers every position used here.
        level().getEntitiesOfClass(Mob.class, new AABB(2900, -100, -100, 4100, 200, 100)).forEach(Mob::discard);
    }

    /** A player on a deepslate floor wide enough for every scare, apparitions included. */
    private static ServerPlayer playerOnFloor(ServerLevel level, int x) {
        // Lays 51 by 51 blocks at y 63; the player is constructed directly at (x, 64, 0) rather
        // than joined through player().
        for (int dx = -25; dx <= 25; dx++)
            for (int dz = -25; dz <= 25; dz++)
                level.setBlock(new BlockPos(x + dx, 63, dz), Blocks.DEEPSLATE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level, "Scared" + x);
        player.setPos(x, 64, 0);
        return player;
    }

    /** Every one of the scares leaves Darkness, a sound or particles. */
    private static boolean scared(ServerPlayer player) {
        ServerLevel level = player.level();
        int sounds = level.playedSounds.size(), particles = level.sentParticles.size();
        // Darkness is removed first, so only a fresh application counts.
        player.removeEffect(MobEffects.DARKNESS);
        Marked.execute(player);
        return player.hasEffect(MobEffects.DARKNESS) || level.playedSounds.size() > sounds || level.sentParticles.size() > particles;
    }

    private static boolean scaredAtDayTime(ServerPlayer player, long time) {
        level().setDefaultClockTime(time);
        return scared(player);
    }

    private static Mob apparition(ServerPlayer player, double x, boolean moving) {
        Mob mob = Entities.SCULK_PIG.get().spawn(level(), BlockPos.containing(x, 64, 0), EntitySpawnReason.MOB_SUMMONED);
        if (moving) StaringApparitions.markMoving(mob, player);
        else StaringApparitions.mark(mob, player);
        return mob;
    }

    @Test
    void nightScares() {
        assertTrue(scaredAtDayTime(playerOnFloor(level(), 3000), 14000));
    }

    @Test
    void normalDimensionsScareInTheFirstTwentyTicksOfEachNightBlock() {
        ServerPlayer player = playerOnFloor(level(), 3100);
        // 22019 scares, and 24000 + 16000 wraps to 16000 on the next day, which also scares. 14020
        // comes 20 ticks after the scaring 14000, and 12000, 24000 and 6000 fall outside the
        // scaring times.
        assertTrue(scaredAtDayTime(player, 22019));
        assertTrue(scaredAtDayTime(player, 24000 + 16000));
        assertFalse(scaredAtDayTime(player, 14020));
        assertFalse(scaredAtDayTime(player, 12000));
        assertFalse(scaredAtDayTime(player, 24000));
        assertFalse(scaredAtDayTime(player, 6000));
        List<? extends String> normal = Config.allowedNormalDimensions.get();
        // With only the nether allowed as a normal dimension, the overworld at 14000 no longer
        // scares. The list is restored in finally.
        Config.allowedNormalDimensions.set(List.of("minecraft:the_nether"));
        try {
            assertFalse(scaredAtDayTime(player, 14000));
        } finally {
            Config.allowedNormalDimensions.set(normal);
        }
    }

    @Test
    void alwaysDarkDimensionsScareOnTheOverworldGameClock() {
        // Uses the server's nether if it exists, or else constructs one.
        ServerLevel nether = HOST.server.getLevel(Level.NETHER) != null ? HOST.server.getLevel(Level.NETHER) : new ServerLevel(HOST.server, Level.NETHER);
        ServerPlayer player = playerOnFloor(nether, 3200);
        // The nether's own clocks stay fixed. Only the overworld game time moves, from 6019 to
        // 6020, and that turns the scare off, so this dimension follows the overworld clock.
        nether.setDefaultClockTime(14000);
        nether.setGameTime(4000);
        level().setGameTime(6019);
        assertTrue(scared(player));
        level().setGameTime(6020);
        assertFalse(scared(player));
    }

    @Test
    void noScareAtZeroProbabilityOrWithATotemHeld() {
        ServerPlayer player = playerOnFloor(level(), 3300);
        // Probability 0 stops the scare even at 14000.
        Config.markedEventProbability.set(0);
        assertFalse(scaredAtDayTime(player, 14000));
        Config.markedEventProbability.set(100);
        for (ItemStack totem : List.of(new ItemStack(ModItems.CURSED_TOTEM.get()), new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()))) {
            // Each totem in slot 0 blocks the scare without being used up; the second pass
            // replaces the cursed totem with the charged one, and the day time stays at the
            // earlier 14000.
            player.getInventory().setItem(0, totem);
            assertFalse(scared(player));
            assertEquals(1, totem.getCount());
        }
    }

    @Test
    void staringApparitionVanishesWhenApproachedOrAfterSevenSeconds() {
        ServerPlayer player = player(3400.5, 64, 0.5);
        Mob near = apparition(player, 3410, false), late = apparition(player, 3420, false);
        // A staring apparition has no AI, is silent and is invulnerable.
        assertTrue(near.isNoAi() && near.isSilent() && near.isInvulnerable());
        near.tick();
        assertFalse(near.isRemoved());
        // Spawned at the block centre 3410.5, it stays put and turns to yaw 90, toward the player
        // ten blocks along -x.
        assertEquals(3410.5, near.getX());
        assertEquals(90.0F, near.getYRot(), 1.0E-3F);
        // Three blocks away, the next tick removes it.
        player.setPos(3407.5, 64, 0.5);
        near.tick();
        assertTrue(near.isRemoved());
        // From tickCount 138, one tick keeps it and the next removes it, which matches the 140
        // ticks of seven seconds.
        late.tickCount = 138;
        late.tick();
        assertFalse(late.isRemoved());
        late.tick();
        assertTrue(late.isRemoved());
    }

    @Test
    void movingApparitionStepsTowardThePlayerAndVanishesInReach() {
        ServerPlayer player = player(3500.5, 64, 0.5);
        Mob mob = apparition(player, 3510, true);
        mob.tick();
        // Each tick moves it 0.18 toward the player. After 36 ticks it has covered about 6.48 of
        // the 10 blocks and remains, and the 37th tick removes it.
        assertEquals(3510.5 - 0.18, mob.getX(), 1.0E-9);
        for (int i = 1; i < 36; i++) mob.tick();
        assertFalse(mob.isRemoved());
        mob.tick();
        assertTrue(mob.isRemoved());
    }

    @Test
    void apparitionVanishesInsteadOfTakingDamage() {
        ServerPlayer player = player(3600, 64, 0);
        Mob mob = apparition(player, 3610, false);
        float health = mob.getHealth();
        // The hit reports success, yet it removes the mob and leaves its health unchanged.
        assertTrue(mob.hurtServer(level(), level().damageSources().mobAttack(player), 4.0F));
        assertTrue(mob.isRemoved());
        assertEquals(health, mob.getHealth());
    }
}
