/*
 * Tests the three tomes, each used by holding it and then releasing it or ticking past a charge
 * time. Helpers join a player holding a tome and grant the curse advancement by awarding all its
 * remaining criteria. Others report acceptance as sweet_dreams_again being done and release the
 * item as if held for a given number of ticks. In every test 33 held ticks is too few and 34 is
 * enough for a tome to act. After acting, the acceptance tome is used up, while the other two take
 * a point of damage and go on cooldown.
 */
package net.jalleza.darkness.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.entities.WretchedEntity;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class TomesTest extends ModTest {
    private static AdvancementHolder advancement(String path) {
        return HOST.server.getAdvancements().get(Identifier.fromNamespaceAndPath(TDWFYMod.MODID, path));
    }

    private static void curse(ServerPlayer player) {
        AdvancementHolder triggered = advancement("there_is_no_way_back");
        // Awarding every remaining criterion completes the advancement whatever its criteria are.
        player.getAdvancements().getOrStartProgress(triggered).getRemainingCriteria().forEach(c -> player.getAdvancements().award(triggered, c));
    }

    private static boolean accepted(ServerPlayer player) {
        return player.getAdvancements().getOrStartProgress(advancement("sweet_dreams_again")).isDone();
    }

    private static ServerPlayer holding(double x, double y, double z, Item item) {
        ServerPlayer player = joinPlayer(x, y, z);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item));
        return player;
    }

    private static boolean release(ServerPlayer player, int heldTicks) {
        // releaseUsing takes the remaining use ticks, counted down from 72000, so holding for 34
        // ticks passes 71966.
        return player.getUseItem().getItem().releaseUsing(player.getUseItem(), level(), player, 72000 - heldTicks);
    }

    @Test
    void acceptanceTomeRitualGrantsSweetDreamsAgainInTheArea() {
        ServerPlayer caster = holding(6000.5, 64, 0.5, ModItems.ACCEPTANCE_TOME.get());
        // Relative to the caster, near sits at 2, 1, 2, far at 3, 0, 1 and above at 0, 3, 0; only
        // near is expected to be accepted along with the caster.
        ServerPlayer near = joinPlayer(6002.5, 65, 2.5), far = joinPlayer(6003.5, 64, 1.5), above = joinPlayer(6000.5, 67, 0.5);
        try {
            curse(caster);
            ItemStack tome = caster.getMainHandItem();
            assertEquals(InteractionResult.CONSUME, tome.getItem().use(level(), caster, InteractionHand.MAIN_HAND));
            // Drives 33 use ticks by hand, with the remaining time falling as elapsed grows; the
            // ritual is still running, and the near player already has darkness.
            for (int elapsed = 1; elapsed <= 33; elapsed++) tome.getItem().onUseTick(level(), caster, tome, 72000 - elapsed);
            assertTrue(caster.isUsingItem() && !accepted(caster) && near.hasEffect(MobEffects.DARKNESS));
            // The 34th tick completes the ritual without any release: the caster stops using the
            // tome and the single tome is used up.
            tome.getItem().onUseTick(level(), caster, tome, 72000 - 34);
            assertFalse(caster.isUsingItem());
            assertTrue(tome.isEmpty() && accepted(caster) && accepted(near));
            assertFalse(accepted(far) || accepted(above));
        } finally {
            caster.discard(); near.discard(); far.discard(); above.discard();
        }
    }

    @Test
    void acceptanceTomeNeedsAnActiveCurse() {
        ServerPlayer player = holding(6010.5, 64, 0.5, ModItems.ACCEPTANCE_TOME.get());
        try {
            assertEquals(InteractionResult.FAIL, ModItems.ACCEPTANCE_TOME.get().use(level(), player, InteractionHand.MAIN_HAND));
            curse(player);
            // Once cursed, the same use is accepted, and releasing after 40 ticks performs the
            // acceptance.
            assertEquals(InteractionResult.CONSUME, ModItems.ACCEPTANCE_TOME.get().use(level(), player, InteractionHand.MAIN_HAND));
            assertTrue(release(player, 40) && accepted(player));
            player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ACCEPTANCE_TOME.get()));
            // An already accepted player is refused a fresh tome.
            assertEquals(InteractionResult.FAIL, ModItems.ACCEPTANCE_TOME.get().use(level(), player, InteractionHand.MAIN_HAND));
        } finally {
            player.discard();
        }
    }

    @Test
    void acceptanceTomeReleasedEarlyDoesNothingAndCreativeKeepsIt() {
        ServerPlayer player = holding(6020.5, 64, 0.5, ModItems.ACCEPTANCE_TOME.get());
        try {
            curse(player);
            // Creative instabuild is on, so the tome stays in hand after it acts.
            player.getAbilities().instabuild = true;
            ModItems.ACCEPTANCE_TOME.get().use(level(), player, InteractionHand.MAIN_HAND);
            // Release at 33 ticks fails and accepts nothing; the next release, at 34, succeeds
            // without a second use call.
            assertFalse(release(player, 33) || accepted(player));
            assertTrue(release(player, 34) && accepted(player));
            assertEquals(1, player.getMainHandItem().getCount());
        } finally {
            player.discard();
        }
    }

    private static ServerPlayer awakener(int x) {
        // Deepslate directly under where the player will stand is the block the tome targets.
        level().setBlock(new BlockPos(x, 64, 0), Blocks.DEEPSLATE.defaultBlockState(), 3);
        ServerPlayer player = holding(x + 0.5, 65, 0.5, ModItems.AWAKENING_TOME.get());
        // Pitch 90 looks straight down at that block.
        player.setXRot(90);
        return player;
    }

    @Test
    void awakeningTomeAwakensTheTargetedArea() {
        ServerPlayer player = awakener(6100);
        try {
            ItemStack tome = player.getMainHandItem();
            assertEquals(InteractionResult.CONSUME, tome.getItem().use(level(), player, InteractionHand.MAIN_HAND));
            assertFalse(release(player, 33));
            assertTrue(release(player, 34));
            // The targeted deepslate becomes a sculk catalyst.
            assertTrue(level().getBlockState(new BlockPos(6100, 64, 0)).is(Blocks.SCULK_CATALYST));
            assertTrue(player.getCooldowns().isOnCooldown(tome));
            assertEquals(1, tome.getDamageValue());
            // During the cooldown a new use fails.
            assertEquals(InteractionResult.FAIL, tome.getItem().use(level(), player, InteractionHand.MAIN_HAND));
        } finally {
            player.discard();
        }
    }

    @Test
    void awakeningTomeNeedsATargetInRange() {
        ServerPlayer player = awakener(6120);
        try {
            // Pitch -90 looks straight up, at nothing in range, so the use fails and no use
            // starts.
            player.setXRot(-90);
            assertEquals(InteractionResult.FAIL, ModItems.AWAKENING_TOME.get().use(level(), player, InteractionHand.MAIN_HAND));
            assertFalse(player.isUsingItem());
        } finally {
            player.discard();
        }
    }

    @Test
    void echoesTomeSonicBoomHitsAMobInLine() {
        ServerPlayer player = holding(6200.5, 64, 0.5, ModItems.ECHOES_TOME.get());
        WretchedEntity inLine = Entities.WRETCHED.get().create(level(), EntitySpawnReason.MOB_SUMMONED);
        WretchedEntity aside = Entities.WRETCHED.get().create(level(), EntitySpawnReason.MOB_SUMMONED);
        inLine.setPos(6200.5, 64, 10.5);
        // inLine is 10 blocks along +z from the player; aside is the same distance along z but 5
        // blocks over in x.
        aside.setPos(6205.5, 64, 10.5);
        level().addFreshEntity(inLine);
        level().addFreshEntity(aside);
        // Damage is set to 2.0 so the hit removes exactly 2 health.
        Config.echoesTomeSonicBoomDamage.set(2.0);
        try {
            ItemStack tome = player.getMainHandItem();
            float health = inLine.getHealth();
            assertEquals(InteractionResult.CONSUME, tome.getItem().use(level(), player, InteractionHand.MAIN_HAND));
            assertFalse(release(player, 33));
            assertEquals(health, inLine.getHealth());
            assertTrue(release(player, 34));
            assertEquals(health - 2, inLine.getHealth());
            // The boom also pushes the mob along +z.
            assertTrue(inLine.getDeltaMovement().z > 0);
            assertEquals(aside.getMaxHealth(), aside.getHealth());
            assertEquals(1, tome.getDamageValue());
        } finally {
            // Set back to 10.0 so later tests see that value.
            Config.echoesTomeSonicBoomDamage.set(10.0);
            player.discard(); inLine.discard(); aside.discard();
        }
    }

    @Test
    void echoesTomeHitsAMobAtPointBlank() {
        ServerPlayer player = holding(6400.5, 64, 0.5, ModItems.ECHOES_TOME.get());
        WretchedEntity close = Entities.WRETCHED.get().create(level(), EntitySpawnReason.MOB_SUMMONED);
        // A mob only 1 block ahead must still be hit.
        close.setPos(6400.5, 64, 1.5);
        level().addFreshEntity(close);
        try {
            player.getMainHandItem().getItem().use(level(), player, InteractionHand.MAIN_HAND);
            assertTrue(release(player, 34));
            assertTrue(close.getHealth() < close.getMaxHealth());
        } finally {
            player.discard(); close.discard();
        }
    }

    @Test
    void tomeCooldownLastsTheConfiguredSeconds() {
        ServerPlayer player = holding(6300.5, 64, 0.5, ModItems.ECHOES_TOME.get());
        try {
            ItemStack tome = player.getMainHandItem();
            tome.getItem().use(level(), player, InteractionHand.MAIN_HAND);
            assertTrue(release(player, 40));
            // After release at 40 ticks, 99 player ticks still leave the tome on cooldown and the
            // 100th clears it: 100 ticks, or 5 seconds at 20 ticks a second.
            for (int tick = 0; tick < 99; tick++) player.tick();
            assertEquals(InteractionResult.FAIL, tome.getItem().use(level(), player, InteractionHand.MAIN_HAND));
            player.tick();
            assertEquals(InteractionResult.CONSUME, tome.getItem().use(level(), player, InteractionHand.MAIN_HAND));
        } finally {
            player.discard();
        }
    }
}
