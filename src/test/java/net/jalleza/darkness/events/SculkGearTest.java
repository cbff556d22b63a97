/*
 * Checks through NeoForge events that sculk gear raises damage and mining speed only in certain
 * pairings. Two helpers equip the shared player's main hand, post an event with a fixed base
 * amount (4 damage or 3 break speed) and return the amount the listeners left. Each assertion
 * therefore reads as a multiplier: 6 against 4 is ×1.5, 6 against 3 is ×2, and an unchanged base
 * means no bonus.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class SculkGearTest extends ModTest {
    /**
     * Every test in this class shares this one player, so each helper overwrites its main hand
     * before posting.
     */
    private static final ServerPlayer PLAYER = joinPlayer(8100, 64, 8100);

    @AfterAll
    static void leave() {
        // Removes the shared player after the class's last test.
        PLAYER.discard();
    }

    private static float hit(Item weapon, EntityType<? extends LivingEntity> victimType) {
        PLAYER.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(weapon));
        // The victim is created and placed two blocks from the player but never added to the
        // level; only the event carries it to the listeners.
        LivingEntity victim = victimType.create(level(), EntitySpawnReason.MOB_SUMMONED);
        victim.setPos(8102, 64, 8100);
        // Base amount is 4, and the return value is the amount after all listeners have run.
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(victim, level().damageSources().mobAttack(PLAYER), 4)).getAmount();
    }

    private static float breakSpeed(Item tool, Block block) {
        PLAYER.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(tool));
        return NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(PLAYER, block.defaultBlockState(), 3)).getNewSpeed();
    }

    @Test
    void sculkGear() {
        assertEquals(6, hit(ModItems.SCULK_SWORD.get(), Entities.SHACKLED.get()));
        assertEquals(6, breakSpeed(ModItems.SCULK_PICKAXE.get(), Blocks.DEEPSLATE));
        assertEquals(6, breakSpeed(ModItems.SCULK_HOE.get(), Blocks.SCULK));
    }

    @Test
    void weaponMultiplierOnlyForSculkWeaponsAgainstCurseTriggers() {
        assertEquals(6, hit(ModItems.SCULK_SPEAR.get(), Entities.SPREADER.get()));
        assertEquals(6, hit(ModItems.SCULK_AXE.get(), Entities.SCULK_PIG.get()));
        // The sculk sword that gets 6 against the shackled victim gets no bonus against the
        // wretched one, and a netherite sword gets none against the shackled one.
        assertEquals(4, hit(ModItems.SCULK_SWORD.get(), Entities.WRETCHED.get()));
        assertEquals(4, hit(Items.NETHERITE_SWORD, Entities.SHACKLED.get()));
    }

    @Test
    void toolSpeedOnlyOnItsOwnTag() {
        // Each sculk tool keeps the base 3 on the other tool's block, the pickaxe on sculk and the
        // hoe on deepslate, and a netherite pickaxe gets nothing on deepslate.
        assertEquals(3, breakSpeed(ModItems.SCULK_PICKAXE.get(), Blocks.SCULK));
        assertEquals(3, breakSpeed(ModItems.SCULK_HOE.get(), Blocks.DEEPSLATE));
        assertEquals(3, breakSpeed(Items.NETHERITE_PICKAXE, Blocks.DEEPSLATE));
    }
}
