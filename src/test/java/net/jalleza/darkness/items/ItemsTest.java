/*
 * Checks the cursed apple's two phases: eating it applies five debuffs at once, and 200 ticks
 * later it grants buffs only if those debuffs lasted. eatCursedApple puts two apples in the main
 * hand, starts and finishes using one, and checks that one apple remains.
 */
package net.jalleza.darkness.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ItemsTest extends ModTest {
    private static void eatCursedApple(ServerPlayer player) {
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.CURSED_APPLE.get(), 2));
        ModItems.CURSED_APPLE.get().use(level(), player, InteractionHand.MAIN_HAND);
        // finishUsingItem runs on the stack the player is using, so a returned count of 1 shows
        // exactly one apple was eaten.
        assertEquals(1, ModItems.CURSED_APPLE.get().finishUsingItem(player.getUseItem(), level(), player).getCount());
    }

    @Test
    void cursedAppleGivesDebuffsThenBuffs() {
        ServerPlayer player = joinPlayer(6000, 64, 0);
        try {
            eatCursedApple(player);
            assertTrue(player.hasEffect(MobEffects.DARKNESS) && player.hasEffect(MobEffects.MINING_FATIGUE) && player.hasEffect(MobEffects.NAUSEA)
                    && player.hasEffect(MobEffects.SLOWNESS) && player.hasEffect(MobEffects.WEAKNESS));
            // At 199 ticks the reward has not come; the 200th tick brings it.
            HOST.runTicks(199);
            assertFalse(player.hasEffect(MobEffects.STRENGTH));
            HOST.runTicks(1);
            // Amplifier 9 means absorption level 10.
            assertEquals(9, player.getEffect(MobEffects.ABSORPTION).getAmplifier());
            assertTrue(player.hasEffect(MobEffects.REGENERATION) && player.hasEffect(MobEffects.RESISTANCE) && player.hasEffect(MobEffects.SPEED)
                    && player.hasEffect(MobEffects.STRENGTH));
        } finally {
            player.discard();
        }
    }

    @Test
    void cursedAppleTakesOldBuffsAndRewardsOnlyIfTheDebuffsLast() {
        ServerPlayer player = joinPlayer(6010, 64, 0);
        // A strength effect from before eating, which the apple must remove.
        player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 6000, 1, false, false));
        try {
            eatCursedApple(player);
            assertFalse(player.hasEffect(MobEffects.STRENGTH));
            // Removing one debuff early is enough to lose the reward after 200 ticks.
            player.removeEffect(MobEffects.NAUSEA);
            HOST.runTicks(200);
            assertFalse(player.hasEffect(MobEffects.STRENGTH) || player.hasEffect(MobEffects.ABSORPTION));
        } finally {
            player.discard();
        }
    }
}
