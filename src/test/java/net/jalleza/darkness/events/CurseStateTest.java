/*
 * Drives the curse tick handler by posting PlayerTickEvent.Post at a chosen overworld game time,
 * then checks which effects it leaves. A cursed player gets Marked, a carried totem swaps that for
 * cursed- or charged-totem protection, and a cured player gets nothing; full armour sets clear
 * Darkness or grant Lifesteal. state() always ticks at time 5, a refresh tick, and reads the three
 * curse effects as a list that is compared with the constants. Players come from CursedPlayers and
 * leave after each test.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.jalleza.darkness.init.Effects;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;

class CurseStateTest extends CursedPlayers {
    /**
     * The flags follow the order in which state() reads them: Marked, cursed-totem protection,
     * charged-totem protection. Each expected state sets at most one of them.
     */
    private static final List<Boolean> MARKED = List.of(true, false, false), CURSED_TOTEM = List.of(false, true, false),
            CHARGED_TOTEM = List.of(false, false, true), NONE = List.of(false, false, false);

    /** Posts the player's tick with the overworld clock at the given game time (20-tick scares stay out: 5 and 6 are not multiples of 20). */
    private static void tickAt(ServerPlayer player, long gameTime) {
        // The real game time is restored in finally, so later tests see the server clock unchanged
        // even when a listener throws.
        long saved = level().getGameTime();
        level().setGameTime(gameTime);
        try {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        } finally {
            level().setGameTime(saved);
        }
    }

    private static List<Boolean> state(ServerPlayer player) {
        tickAt(player, 5);
        return List.of(player.hasEffect(Effects.MARKED), player.hasEffect(Effects.PROTECTED_BY_CURSED_TOTEM), player.hasEffect(Effects.PROTECTED_BY_CHARGED_TOTEM));
    }

    private static void wear(ServerPlayer player, Item head, Item chest, Item legs, Item feet) {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(head));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(chest));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(legs));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(feet));
    }

    private static void darken(ServerPlayer player) {
        // Darkness for 100 ticks at level 0, not ambient, without particles, with its icon shown.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 0, false, false, true));
    }

    @Test
    void curseState() {
        ServerPlayer player = cursed(3000, 64, 200);
        assertEquals(MARKED, state(player));
        // A totem in hotbar slot 3 replaces Marked with the cursed-totem effect. A charged totem
        // added in main-inventory slot 20, with the cursed one still held, shows only the charged
        // effect, so the charged totem wins.
        player.getInventory().setItem(3, new ItemStack(ModItems.CURSED_TOTEM.get()));
        assertEquals(CURSED_TOTEM, state(player));
        player.getInventory().setItem(20, new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
        assertEquals(CHARGED_TOTEM, state(player));
        player.getInventory().clearContent();
        assertEquals(MARKED, state(player));
    }

    @Test
    void uncursedOrCuredPlayersLoseTheCurseEffects() {
        ServerPlayer uncursed = player(3100, 64, 200), cured = cursed(3102, 64, 200);
        // A permanent Marked (duration -1) on a player without the curse is removed at the next
        // refresh. The cured player loses Marked once sweet_dreams_again is awarded, even though
        // the curse advancement stays done.
        uncursed.addEffect(new MobEffectInstance(Effects.MARKED, -1, 0, false, false, true));
        assertEquals(MARKED, state(cured));
        award(cured, "sweet_dreams_again");
        assertEquals(NONE, state(uncursed));
        assertEquals(NONE, state(cured));
    }

    @Test
    void curseStateWaitsForTheFiveTickRefresh() {
        ServerPlayer player = cursed(3200, 64, 200);
        // Game time 6 is not a refresh tick, so the new curse shows no effect until time 10.
        tickAt(player, 6);
        assertFalse(player.hasEffect(Effects.MARKED));
        tickAt(player, 10);
        assertTrue(player.hasEffect(Effects.MARKED));
    }

    @Test
    void fullSculkOrAncientArmourClearsDarknessOnAnyTick() {
        ServerPlayer player = player(3300, 64, 200);
        wear(player, ModItems.SCULK_HELMET.get(), ModItems.SCULK_CHESTPLATE.get(), ModItems.SCULK_LEGGINGS.get(), ModItems.ANCIENT_BOOTS.get());
        darken(player);
        // Three sculk pieces with ancient boots leave Darkness in place at time 6. A full sculk
        // set or a full ancient set clears it on that same non-refresh tick.
        tickAt(player, 6);
        assertTrue(player.hasEffect(MobEffects.DARKNESS));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.SCULK_BOOTS.get()));
        tickAt(player, 6);
        assertFalse(player.hasEffect(MobEffects.DARKNESS));
        wear(player, ModItems.ANCIENT_HELMET.get(), ModItems.ANCIENT_CHESTPLATE.get(), ModItems.ANCIENT_LEGGINGS.get(), ModItems.ANCIENT_BOOTS.get());
        darken(player);
        tickAt(player, 6);
        assertFalse(player.hasEffect(MobEffects.DARKNESS));
    }

    @Test
    void lifestealNeedsFullAncientArmourAndATaggedWeapon() {
        ServerPlayer player = player(3400, 64, 200);
        wear(player, ModItems.ANCIENT_HELMET.get(), ModItems.ANCIENT_CHESTPLATE.get(), ModItems.ANCIENT_LEGGINGS.get(), ModItems.ANCIENT_BOOTS.get());
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ANCIENT_SWORD.get()));
        // Lifesteal needs all four ancient pieces and an ancient sword: a sculk sword, or an empty
        // helmet slot, removes it at the next refresh.
        tickAt(player, 5);
        assertTrue(player.hasEffect(Effects.LIFESTEAL));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SCULK_SWORD.get()));
        tickAt(player, 5);
        assertFalse(player.hasEffect(Effects.LIFESTEAL));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ANCIENT_SWORD.get()));
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        tickAt(player, 5);
        assertFalse(player.hasEffect(Effects.LIFESTEAL));
    }
}
