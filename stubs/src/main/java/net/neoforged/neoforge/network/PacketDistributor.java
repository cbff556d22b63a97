// Stand-in for NeoForge's PacketDistributor, written for this project: encodes with the registered codec, decodes on the client side and calls its handler.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static final List<Sent> SENT = new ArrayList<>();

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) { deliver(player, payload); for (CustomPacketPayload other : payloads) deliver(player, other); }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, T payload) {
        // No connection is used: the payload is encoded and decoded in place, stored in SENT, and
        // its client handler runs at once with the server player as context.
        var codec = (StreamCodec<? super RegistryFriendlyByteBuf, T>) PayloadRegistrar.CODECS.get(payload.type());
        if (codec == null) throw new IllegalStateException("Attempted to send unknown payload " + payload.type().id());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buffer, payload);
        T received = codec.decode(buffer);
        SENT.add(new Sent(player, received));
        var handler = (IPayloadHandler<T>) PayloadRegistrar.CLIENT_HANDLERS.get(payload.type());
        if (handler != null) handler.handle(received, () -> player);
    }

    public record Sent(ServerPlayer player, CustomPacketPayload payload) {}
}
