/*
 * Drives the midnight sculk siege and the spreader's summoning on a running test server and checks
 * what they produce. Tests place players at separate x positions so their events stay apart. They
 * set event probabilities to 0 or 100 so each roll has a fixed result, and they advance time with
 * tickAt or HOST.runTicks. Totem outcomes are read from the inventory and from the item the client
 * renderer shows as activated. Siege and summon outcomes are read as monsters in a box around a
 * spot and as catalyst blocks found near it.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.jalleza.darkness.entities.SpreaderEntity;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SculkCatalystBlockEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class SculkSiegeTest extends CursedPlayers {
    /** One server tick that lands on a 20-tick check with the given day time. */
    static void tickAt(long dayTime) {
        // Rounds game time down to a multiple of 20 and adds 19, so the single tick below lands
        // exactly on the next multiple: 105 becomes 119, then 120.
        level().setGameTime(level().getGameTime() / 20 * 20 + 19);
        // The clock is set one short because the tick advances it too, so the check sees exactly
        // dayTime.
        level().setDefaultClockTime(dayTime - 1);
        HOST.runTicks(1);
    }

    static boolean has(ServerPlayer player, Item item) {
        return player.getInventory().contains(new ItemStack(item));
    }

    static List<Monster> monsters(int x, int z) {
        // The box reaches 16 blocks either way in x and z and runs from y -20 to 20.
        return level().getEntitiesOfClass(Monster.class, new AABB(x - 16, -20, z - 16, x + 16, 20, z + 16));
    }

    @Test
    void sculkSiegeAtMidnightSpendsAndBurnsTheChargedTotem() {
        ServerPlayer player = cursed(4000, 0, 4000);
        player.getInventory().add(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
        with(Config.sculkSiegeEventProbability, 100, () -> with(Config.totemBurningProbability, 100, () -> {
            // 42000 is 18000 past one whole day of 24000, so this is midnight of a later night.
            tickAt(42000);
            assertFalse(has(player, ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
            assertTrue(Minecraft.getInstance().gameRenderer.itemActivationItem.is(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
            // Ticks given after activation for the charged totem to turn into the burned one,
            // which is checked once the with blocks have ended.
            HOST.runTicks(52);
        }));
        assertTrue(has(player, ModItems.BURNED_TOTEM_OF_DARKNESS.get()));
        assertFalse(has(player, ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
    }

    @Test
    void chargedTotemComesBackUnburnedWhenTheRollMisses() {
        ServerPlayer player = cursed(4100, 0, 4000);
        player.getInventory().add(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
        with(Config.sculkSiegeEventProbability, 100, () -> with(Config.totemBurningProbability, 0, () -> {
            // With burning at 0 the charged totem is still taken at midnight, and it must be back
            // unburned after the same 52 ticks.
            tickAt(18000);
            HOST.runTicks(52);
        }));
        assertTrue(has(player, ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
        assertFalse(has(player, ModItems.BURNED_TOTEM_OF_DARKNESS.get()));
    }

    @Test
    void cursedTotemIsSpentOnlyAtMidnightWithinTheProbability() {
        ServerPlayer player = cursed(4200, 0, 4000);
        player.getInventory().add(new ItemStack(ModItems.CURSED_TOTEM.get()));
        // 24000 and 30000 fall at 0 and 6000 within a day, not at midnight, so even a certain roll
        // leaves the totem.
        with(Config.sculkSiegeEventProbability, 100, () -> { tickAt(24000); tickAt(30000); });
        // Midnight with probability 0 leaves the totem too; only the later midnight at 100 spends
        // it.
        with(Config.sculkSiegeEventProbability, 0, () -> tickAt(18000));
        assertTrue(has(player, ModItems.CURSED_TOTEM.get()));
        with(Config.sculkSiegeEventProbability, 100, () -> tickAt(18000));
        assertFalse(has(player, ModItems.CURSED_TOTEM.get()));
        assertTrue(Minecraft.getInstance().gameRenderer.itemActivationItem.is(ModItems.CURSED_TOTEM.get()));
        // Unlike the charged totem, the cursed one is still gone after 60 ticks, and no monsters
        // appear around the player.
        HOST.runTicks(60);
        assertFalse(has(player, ModItems.CURSED_TOTEM.get()));
        assertTrue(monsters(4200, 4000).isEmpty());
    }

    @Test
    void midnightStillRollsAfterANightSleptThrough() {
        ServerPlayer player = cursed(4250, 0, 4000);
        player.getInventory().add(new ItemStack(ModItems.CURSED_TOTEM.get()));
        // Slept at game time 42117 and woke at day time 48000; the clocks then run on together.
        level().setGameTime(60100);
        // Day time 65983 is 17983 within a day, 17 ticks before midnight, and runs 5883 ahead of
        // game time 60100. The 40 ticks cross midnight and pass game times 60120 and 60140 at day
        // times 66003 and 66023, so the roll is expected even though no 20-tick check falls on
        // 18000 itself.
        level().setDefaultClockTime(60100 + 48000 - 42117);
        with(Config.sculkSiegeEventProbability, 100, () -> HOST.runTicks(40));
        assertFalse(has(player, ModItems.CURSED_TOTEM.get()));
    }

    @Test
    void unprotectedPlayerAtMidnightIsBesiegedByMobsOrACatalyst() {
        floor(4300, 0, 4000, 13);
        ServerPlayer player = cursed(4300.5, 0, 4000.5);
        // Marked probability 0 and siege probability 100 leave the siege as the only roll that can
        // succeed at this midnight.
        with(Config.markedEventProbability, 0, () -> with(Config.sculkSiegeEventProbability, 100, () -> tickAt(18000)));
        HOST.runTicks(30);
        // Any monsters the siege brought must target this player; allMatch also holds when none
        // came.
        assertTrue(monsters(4300, 4000).stream().allMatch(mob -> mob.getTarget() == player));
        // Passes if monsters came, or otherwise if exactly one catalyst sits within 4 blocks.
        assertTrue(!monsters(4300, 4000).isEmpty() || find(Blocks.SCULK_CATALYST, 4300, 0, 4000, 4).size() == 1);
    }

    @Test
    void spreaderSummonsMobsAndACatalyst() {
        floor(4400, 0, 4000, 13);
        ServerPlayer target = player(4405, 0, 4000);
        SpreaderEntity spreader = Entities.SPREADER.get().spawn(level(), new BlockPos(4400, 0, 4000), EntitySpawnReason.MOB_SUMMONED);
        // Summons directly, with no curse or probability involved, against a player five blocks
        // away.
        spreader.doSummoning(target);
        HOST.runTicks(50);
        // The spreader is itself a Monster inside the box, so it is filtered out before counting.
        List<Monster> summoned = monsters(4400, 4000).stream().filter(mob -> mob != spreader).toList();
        assertTrue(summoned.size() >= 4 && summoned.stream().allMatch(mob -> mob.getTarget() == target));
        List<BlockPos> catalysts = find(Blocks.SCULK_CATALYST, 4400, 0, 4000, 4);
        assertEquals(1, catalysts.size());
        // The placed catalyst's sculk spreader must already have at least one cursor.
        assertFalse(((SculkCatalystBlockEntity) level().getBlockEntity(catalysts.get(0))).getListener().getSculkSpreader().getCursors().isEmpty());
    }

    @Test
    void spreaderWithAnotherSculkMobNearSummonsOnlyACatalyst() {
        floor(4500, 0, 4000, 13);
        SpreaderEntity spreader = Entities.SPREADER.get().spawn(level(), new BlockPos(4500, 0, 4000), EntitySpawnReason.MOB_SUMMONED);
        // The sculk cat ten blocks away is the other sculk mob the test name refers to.
        Entities.SCULK_CAT.get().spawn(level(), new BlockPos(4510, 0, 4000), EntitySpawnReason.MOB_SUMMONED);
        spreader.doSummoning(player(4505, 0, 4000));
        HOST.runTicks(50);
        // A count of two leaves room only for the spreader and the cat, so no mob was summoned.
        assertEquals(2, monsters(4500, 4000).size());
        assertEquals(1, find(Blocks.SCULK_CATALYST, 4500, 0, 4000, 4).size());
    }

    @Test
    void aSecondHitWhileTheSummonIsPendingQueuesNoOther() {
        floor(4600, 0, 4000, 13);
        SpreaderEntity spreader = Entities.SPREADER.get().spawn(level(), new BlockPos(4600, 0, 4000), EntitySpawnReason.MOB_SUMMONED);
        Entities.SCULK_CAT.get().spawn(level(), new BlockPos(4610, 0, 4000), EntitySpawnReason.MOB_SUMMONED);
        ServerPlayer target = player(4605, 0, 4000);
        spreader.doSummoning(target);
        HOST.runTicks(10);
        // The second call comes 10 ticks into the pending summon, and 50 ticks later there is
        // still one catalyst, so it queued nothing extra.
        spreader.doSummoning(target);
        HOST.runTicks(50);
        assertEquals(1, find(Blocks.SCULK_CATALYST, 4600, 0, 4000, 4).size());
        // Once the first summon has finished, a new call does place a second catalyst within 30
        // ticks.
        spreader.doSummoning(target);
        HOST.runTicks(30);
        assertEquals(2, find(Blocks.SCULK_CATALYST, 4600, 0, 4000, 4).size());
    }
}
