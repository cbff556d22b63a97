/*
 * Shows the totem item-activation animation on the client when the server sends a
 * TotemActivationPayload. The payload's flag picks whether the charged totem or the cursed totem
 * is rendered.
 */
package net.jalleza.darkness.client;

import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.network.TotemActivationPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(modid = "the_darkness_will_find_you", value = Dist.CLIENT)
public class ClientTotemActivationHandler {
    @SubscribeEvent
    private static void registerPayloadHandlers(RegisterClientPayloadHandlersEvent event) {
        // Links the payload type to its handler, so each TotemActivationPayload received on the
        // client runs handleTotemActivation.
        event.register(TotemActivationPayload.TYPE, ClientTotemActivationHandler::handleTotemActivation);

    }

    private static void handleTotemActivation(TotemActivationPayload payload, IPayloadContext context) {
        // The animation only needs an item to draw, so it builds a new single stack of the chosen
        // totem rather than reading the player's inventory.
        ItemStack totem = new ItemStack(payload.chargedTotem() ? ModItems.CHARGED_TOTEM_OF_DARKNESS.get() : ModItems.CURSED_TOTEM.get());
        Minecraft.getInstance().gameRenderer.displayItemActivation(totem);
    }
}
