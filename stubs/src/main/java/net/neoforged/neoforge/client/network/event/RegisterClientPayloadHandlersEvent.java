// Stand-in for NeoForge's RegisterClientPayloadHandlersEvent, written for this project: client handlers go into PayloadRegistrar's table.
package net.neoforged.neoforge.client.network.event;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterClientPayloadHandlersEvent extends Event {
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, IPayloadHandler<T> handler) { PayloadRegistrar.CLIENT_HANDLERS.put(type, handler); }
}
