/*
 * Checks how the resonant shield handles sonic booms by posting a 10-damage event against a player
 * raising the shield and reading back the amount left. boom(blockedTicks, dx, dz) equips the
 * shared shield stack, starts using it and ticks the player. It then builds the booming shackled
 * at an offset from the player without adding it to the level. JUnit by default makes a fresh
 * instance per test method, so each test gets a new player and shield.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ResonantShieldTest extends ModTest {
    private final ServerPlayer player = joinPlayer(8200, 64, 8200);
    private final ItemStack shield = new ItemStack(ModItems.RESONANT_SHIELD.get());

    @AfterEach
    void leave() {
        player.discard();
    }

    // The player faces +z (yaw 0) and has blocked for the given ticks; a shackled at (dx, dz) booms 10 damage.
    private float boom(int blockedTicks, double dx, double dz) {
        player.setItemSlot(EquipmentSlot.MAINHAND, shield);
        player.startUsingItem(InteractionHand.MAIN_HAND);
        for (int i = 0; i < blockedTicks; i++) player.tick();
        LivingEntity shackled = Entities.SHACKLED.get().create(level(), EntitySpawnReason.MOB_SUMMONED);
        shackled.setPos(8200 + dx, 64, 8200 + dz);
        return boom(level().damageSources().sonicBoom(shackled));
    }

    private float boom(DamageSource source) {
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(player, source, 10)).getAmount();
    }

    @Test
    void resonantShieldParry() {
        player.setDeltaMovement(new Vec3(0.2, 0, 0));
        // A faced boom after 3 blocked ticks drops to 2 and costs the shield 9 durability. The
        // next tick halves the player's z velocity from -1 to -0.5 and leaves x at 0.2.
        assertEquals(2, boom(3, 0, 5), 1e-4);
        assertEquals(9, shield.getDamageValue());
        player.setDeltaMovement(new Vec3(0.2, 0, -1));
        HOST.runTicks(1);
        assertEquals(-0.5, player.getDeltaMovement().z, 1e-6);
        assertEquals(0.2, player.getDeltaMovement().x, 1e-6);
    }

    @Test
    void parryWindowEdges() {
        // Up to 5 blocked ticks the boom drops to 2, then it rises by one per tick: 6 ticks give 3
        // and 9 give 6. From 10 ticks on it stays at 7.
        assertEquals(2, boom(5, 0, 5), 1e-4);
        assertEquals(3, boom(6, 0, 5), 1e-4);
        assertEquals(6, boom(9, 0, 5), 1e-4);
        assertEquals(7, boom(10, 0, 5), 1e-4);
        assertEquals(7, boom(30, 0, 5), 1e-4);
    }

    @Test
    void lateBlockLeavesKnockback() {
        // After a 10-tick block, the next tick leaves the z velocity at -1.
        boom(10, 0, 5);
        player.setDeltaMovement(new Vec3(0, 0, -1));
        HOST.runTicks(1);
        assertEquals(-1, player.getDeltaMovement().z, 1e-6);
    }

    @Test
    void onlyAFacedSonicBoomIsParried() {
        // A boom from behind (dz -5) is not reduced, but one from the side (dx 5) is, even with no
        // blocked ticks. A mob attack is never reduced, and nothing is reduced once the player
        // stops using the shield.
        assertEquals(10, boom(3, 0, -5), 1e-4);
        assertEquals(2, boom(0, 5, 0), 1e-4);
        assertEquals(10, boom(level().damageSources().mobAttack(player)), 1e-4);
        player.stopUsingItem();
        assertEquals(10, boom(level().damageSources().sonicBoom(player)), 1e-4);
    }
}
