/*
 * Tests the mod's six mob types in the shared level. It covers registered attributes and the
 * vibration attraction goal, natural spawn rules, the timing of the Shackled ranged blow, Wretched
 * breeding, and what happens when a mob's vibration listener hears a shriek. The spawn helper adds
 * a summoned mob at y 64. The canSpawn helper runs the registered spawn predicate with the NATURAL
 * reason. The hear helper captures the mob's dynamic listener and feeds it a shriek event. Tests
 * work at separate coordinates near x 8600 so their blocks and entities do not meet.
 */
package net.jalleza.darkness.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.init.Entities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SculkShriekerBlockEntity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class MobsTest extends ModTest {
    private static <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
        T mob = type.create(level(), EntitySpawnReason.MOB_SUMMONED);
        mob.setPos(x, 64, z);
        level().addFreshEntity(mob);
        return mob;
    }

    @SuppressWarnings("unchecked")
    private static boolean canSpawn(EntityType<?> type, BlockPos pos) {
        // The predicate comes from the spawn placements recorded on HOST for this type. A new
        // random source is made for every call.
        var predicate = (SpawnPlacements.SpawnPredicate<Mob>) HOST.spawnPlacements.getPlacements().get(type).predicate();
        return predicate.test((EntityType<Mob>) type, level(), EntitySpawnReason.NATURAL, pos, RandomSource.create());
    }

    private static boolean hear(Mob mob, GameEvent.Context context, Vec3 pos) {
        VibrationSystem.Listener[] listener = new VibrationSystem.Listener[1];
        // The one-element array carries the listener out of the callback. The callback must have
        // run before the next line reads it.
        mob.updateDynamicGameEventListener((dynamic, level) -> listener[0] = (VibrationSystem.Listener) dynamic.getListener());
        return listener[0].handleGameEvent(level(), GameEvent.SHRIEK, context, pos);
    }

    @Test
    void mobs() {
        List<EntityType<? extends Mob>> types = List.of(Entities.SCULK_PIG.get(), Entities.SCULK_COW.get(), Entities.SCULK_CAT.get(),
                Entities.SHACKLED.get(), Entities.SPREADER.get(), Entities.WRETCHED.get());
        for (EntityType<? extends Mob> type : types) {
            Mob mob = type.create(level(), EntitySpawnReason.MOB_SUMMONED);
            assertTrue(HOST.attributes.getAttributes().containsKey(type)
                    && mob.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof SculkVibrationAttractionGoal));
        }
        // A newly created Shackled has 18 maximum health.
        assertEquals(18, Entities.SHACKLED.get().create(level(), EntitySpawnReason.MOB_SUMMONED).getMaxHealth());
        // The sculk is placed at y 63, directly under the tested position at y 64.
        level().setBlock(new BlockPos(8600, 63, 8600), Blocks.SCULK.defaultBlockState(), 3);
        assertTrue(canSpawn(Entities.SHACKLED.get(), new BlockPos(8600, 64, 8600)));
    }

    @Test
    void spawnRulesNeedSculkAndNoPeace() {
        level().setBlock(new BlockPos(8610, 63, 8600), Blocks.SCULK.defaultBlockState(), 3);
        level().setBlock(new BlockPos(8611, 63, 8600), Blocks.DEEPSLATE.defaultBlockState(), 3);
        // Deepslate underfoot refuses a Spreader even at normal difficulty.
        assertFalse(canSpawn(Entities.SPREADER.get(), new BlockPos(8611, 64, 8600)));
        // The difficulty is put back to NORMAL in finally because the level is shared with other
        // tests.
        level().setDifficulty(Difficulty.PEACEFUL);
        try {
            assertFalse(canSpawn(Entities.SPREADER.get(), new BlockPos(8610, 64, 8600)));
        } finally {
            level().setDifficulty(Difficulty.NORMAL);
        }
    }

    @Test
    void shackledMiniSonicBoomLandsAfterItsWindUp() {
        ServerPlayer player = joinPlayer(8620, 64, 8605);
        ShackledEntity shackled = spawn(Entities.SHACKLED.get(), 8620, 8600);
        // The player stands 5 blocks along +z from the Shackled.
        shackled.performRangedAttack(player, 1);
        HOST.runTicks(9);
        // After 9 ticks no damage has landed.
        assertEquals(20, player.getHealth());
        HOST.runTicks(1);
        // The blow lands on the 10th tick and takes 20 down to 18.
        assertEquals(18, player.getHealth());
        // Knockback pushes the player along +z, away from the Shackled, at more than 0.5 per tick.
        assertTrue(player.getDeltaMovement().z > 0.5);
        player.discard();
        shackled.discard();
    }

    @Test
    void shackledBoomMissesWhenTargetLeavesOrShackledDies() {
        ServerPlayer fled = joinPlayer(8630, 64, 8605), stayed = joinPlayer(8630, 64, 8595);
        ShackledEntity shackled = spawn(Entities.SHACKLED.get(), 8630, 8600), dying = spawn(Entities.SHACKLED.get(), 8630, 8590);
        shackled.performRangedAttack(fled, 1);
        dying.performRangedAttack(stayed, 1);
        // The fled player moves from 5 to 16 blocks away before the blow is due.
        fled.setPos(8630, 64, 8616);
        // The attacker dies before its wind-up ends.
        dying.die(level().damageSources().mobAttack(stayed));
        HOST.runTicks(10);
        // Neither target loses health after 10 ticks.
        assertEquals(20, fled.getHealth());
        assertEquals(20, stayed.getHealth());
        fled.discard();
        stayed.discard();
        shackled.discard();
    }

    @Test
    void wretchedBreedsOnSculk() {
        WretchedEntity wretched = spawn(Entities.WRETCHED.get(), 8650, 8600);
        // Sculk counts as breeding food and an emerald does not.
        assertTrue(wretched.isFood(new ItemStack(Blocks.SCULK)));
        assertFalse(wretched.isFood(new ItemStack(Items.EMERALD)));
        assertInstanceOf(WretchedEntity.class, wretched.getBreedOffspring(level(), wretched));
        wretched.discard();
    }

    @Test
    void heardVibrationRelaysToShriekersAndDrawsTheMob() {
        ServerPlayer player = joinPlayer(8660, 64, 8606);
        SculkPigEntity pig = spawn(Entities.SCULK_PIG.get(), 8660, 8600);
        BlockPos shriekerPos = new BlockPos(8663, 64, 8600);
        level().setBlock(shriekerPos, Blocks.SCULK_SHRIEKER.defaultBlockState(), 3);
        BlockPos heard = new BlockPos(8660, 64, 8606);
        // The first shriek, 6 blocks away, is accepted.
        assertTrue(hear(pig, GameEvent.Context.of(player), Vec3.atCenterOf(heard)));
        pig.tick();
        // One tick later the pig is receiving the signal, and the shrieker 3 blocks away holds a
        // relayed vibration.
        assertTrue(pig.isReceivingSculkSignal());
        assertNotNull(((SculkShriekerBlockEntity) level().getBlockEntity(shriekerPos)).getVibrationData().getCurrentVibration());
        // A second shriek is refused while the first signal is still active.
        assertFalse(hear(pig, GameEvent.Context.of(player), Vec3.atCenterOf(heard)));

        Goal goal = pig.goalSelector.getAvailableGoals().stream().map(g -> g.getGoal()).filter(g -> g instanceof SculkVibrationAttractionGoal).findFirst().orElseThrow();
        assertTrue(goal.canUse());
        goal.start();
        // The navigation target is the heard block with 0.5 added to x and z and y left at 64.
        assertEquals(new Vec3(8660.5, 64, 8606.5), pig.getNavigation().getTargetPos());
        // Once the pig stands half a block from the target, the goal stops and the attraction
        // target is cleared.
        pig.setPos(8660.5, 64, 8606);
        assertFalse(goal.canUse());
        assertNull(pig.getSculkSignalTracker().getAttractionTarget());
        // Twelve ticks later the pig no longer receives the signal.
        for (int i = 0; i < 12; i++) pig.tick();
        assertFalse(pig.isReceivingSculkSignal());
        player.discard();
        pig.discard();
    }

    @Test
    void carriersDoNotHearOneAnother() {
        SculkPigEntity pig = spawn(Entities.SCULK_PIG.get(), 8670, 8600);
        ShackledEntity shackled = spawn(Entities.SHACKLED.get(), 8670, 8603);
        // A shriek whose source and position are another carrier mob is not heard.
        assertFalse(hear(pig, GameEvent.Context.of(shackled), shackled.position()));
        pig.discard();
        shackled.discard();
    }
}
