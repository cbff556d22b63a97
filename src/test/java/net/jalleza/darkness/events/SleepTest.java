/*
 * Checks what waking up costs a cursed player by posting PlayerWakeUpEvent directly to the
 * NeoForge bus. sleeper puts totems in the inventory and keeps the player asleep for 20 of its own
 * ticks. wake sets the day clock and posts the event with the apocalyptic wasteland probability
 * held at a given value. Results are read from the inventory, the player's overlay messages and
 * the client's activated item.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import org.junit.jupiter.api.Test;

class SleepTest extends CursedPlayers {
    static ServerPlayer sleeper(ServerPlayer player, Item... totems) {
        for (Item totem : totems) player.getInventory().add(new ItemStack(totem));
        player.startSleeping(player.blockPosition());
        // Ticks only this player, 20 times, while it sleeps; the world clock is left for wake to
        // set.
        for (int i = 0; i < 20; i++) player.tick();
        return player;
    }

    static void wake(ServerPlayer player, long dayTime, int probability) {
        level().setDefaultClockTime(dayTime);
        with(Config.apocalypticWastelandEventProbability, probability, () -> NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(player)));
    }

    static boolean has(ServerPlayer player, Item item) {
        return player.getInventory().contains(new ItemStack(item));
    }

    @Test
    void dawnWakeCostsACursedPlayerATotem() {
        ServerPlayer player = sleeper(cursed(5500, 0, 5500), ModItems.CURSED_TOTEM.get());
        // 48000 is two whole days, so the day time within the day is 0, the dawn the test name
        // refers to.
        wake(player, 48000, 100);
        assertFalse(has(player, ModItems.CURSED_TOTEM.get()));
        assertEquals("Cursed Totem has protected you", player.overlayMessages.getLast().getString());
        assertTrue(Minecraft.getInstance().gameRenderer.itemActivationItem.is(ModItems.CURSED_TOTEM.get()));
    }

    @Test
    void chargedTotemIsTakenFirstAndComesBack() {
        // The charged totem is added after the cursed one, yet it is the one taken; with burning
        // at 0 it returns within 52 ticks and the cursed totem is untouched.
        ServerPlayer player = sleeper(cursed(5510, 0, 5500), ModItems.CURSED_TOTEM.get(), ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
        with(Config.totemBurningProbability, 0, () -> {
            wake(player, 0, 100);
            assertFalse(has(player, ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
            HOST.runTicks(52);
        });
        assertTrue(has(player, ModItems.CHARGED_TOTEM_OF_DARKNESS.get()) && has(player, ModItems.CURSED_TOTEM.get()));
    }

    @Test
    void noTotemIsLostAwayFromDawnOrAfterAShortSleep() {
        ServerPlayer player = sleeper(cursed(5520, 0, 5500), ModItems.CURSED_TOTEM.get());
        // 6000 and 18000 are noon and midnight within a day, not dawn, so even probability 100
        // costs nothing.
        wake(player, 6000, 100);
        wake(player, 18000, 100);
        // The napper holds a totem but never went through sleeper, so waking at dawn costs it
        // nothing.
        ServerPlayer napper = cursed(5530, 0, 5500);
        napper.getInventory().add(new ItemStack(ModItems.CURSED_TOTEM.get()));
        wake(napper, 0, 100);
        assertTrue(has(player, ModItems.CURSED_TOTEM.get()) && has(napper, ModItems.CURSED_TOTEM.get()));
    }

    @Test
    void theCureSparesAndHidingWellSkipsTheRoll() {
        // Both get the curse advancement plus one more: sweet_dreams_again for the cured player
        // and you_hid_well for the hidden one.
        ServerPlayer cured = sleeper(player(5540, 0, 5500, "there_is_no_way_back", "sweet_dreams_again"), ModItems.CURSED_TOTEM.get());
        ServerPlayer hidden = sleeper(player(5550, 0, 5500, "there_is_no_way_back", "you_hid_well"), ModItems.CURSED_TOTEM.get());
        ServerPlayer unlucky = sleeper(cursed(5560, 0, 5500), ModItems.CURSED_TOTEM.get());
        wake(cured, 0, 100);
        // The hidden player loses the totem at probability 0 while the unlucky cursed player keeps
        // it at 0, so hiding well costs the totem without a roll. The cured player keeps it even
        // at 100.
        wake(hidden, 0, 0);
        wake(unlucky, 0, 0);
        assertTrue(has(cured, ModItems.CURSED_TOTEM.get()) && has(unlucky, ModItems.CURSED_TOTEM.get()));
        assertFalse(has(hidden, ModItems.CURSED_TOTEM.get()));
    }
}
