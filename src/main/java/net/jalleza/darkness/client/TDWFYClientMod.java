/*
 * Client entry point that, on client initialization, sets up entity renderers, screens,
 * totem-activation handling, guide-book handling and sculk-machine recipe data, in that order.
 */
package net.jalleza.darkness.client;

import net.jalleza.darkness.init.ClientScreens;
import net.jalleza.darkness.init.EntityRenderers;
import net.fabricmc.api.ClientModInitializer;

public class TDWFYClientMod implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRenderers.init();
        ClientScreens.init();
        ClientTotemActivationHandler.init();
        GuideBookClientHandler.init();
        SculkMachineRecipeClientData.init();
    }
}
