/*
 * Opens the guide book screen on the client when the server sends an OpenGuideBookPayload.
 * Registration links that payload type to the handler through NeoForge's client payload event.
 */
package net.jalleza.darkness.client;

import net.jalleza.darkness.client.gui.screens.guidebook.GuideBookScreen;
import net.jalleza.darkness.network.OpenGuideBookPayload;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(modid = "the_darkness_will_find_you", value = Dist.CLIENT)
public class GuideBookClientHandler {
    @SubscribeEvent
    private static void registerPayloadHandlers(RegisterClientPayloadHandlersEvent event) {
        event.register(OpenGuideBookPayload.TYPE, GuideBookClientHandler::handleOpenGuideBook);
    }

    private static void handleOpenGuideBook(OpenGuideBookPayload payload, IPayloadContext context) {
        // enqueueWork runs the screen opening on the main client thread instead of inside the
        // network handler, and the payload is passed whole to GuideBookScreen.open.
        context.enqueueWork(() -> GuideBookScreen.open(payload));
    }
}
