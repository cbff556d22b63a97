/*
 * Binds each of the two menu types to its screen constructor during the client's menu-screen
 * registration event, so opening either menu shows its matching screen.
 */
package net.jalleza.darkness.init;

import net.jalleza.darkness.client.gui.screens.inventory.SculkCompressorScreen;
import net.jalleza.darkness.client.gui.screens.inventory.SculkExtractorScreen;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ClientScreens {

    public static void registerMenuScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.SCULK_EXTRACTOR.get(), SculkExtractorScreen::new);
        event.register(ModMenus.SCULK_COMPRESSOR.get(), SculkCompressorScreen::new);
    }
}
