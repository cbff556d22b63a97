/*
 * Registers two payload types that only travel from server to client, and wraps sending each one
 * to a single player. registerPayloads must run on the payload registration event, because that is
 * where the codecs the two send helpers depend on are set up. The guide book payload is built by
 * the caller, while the totem payload is built here from a single flag.
 */
package net.jalleza.darkness.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetworking {
    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(TotemActivationPayload.TYPE, TotemActivationPayload.STREAM_CODEC);
        registrar.playToClient(OpenGuideBookPayload.TYPE, OpenGuideBookPayload.STREAM_CODEC);
    }

    public static void sendTotemActivation(ServerPlayer player, boolean charged) {
        PacketDistributor.sendToPlayer(player, new TotemActivationPayload(charged));
    }

    public static void openGuideBook(ServerPlayer player, OpenGuideBookPayload payload) {
        PacketDistributor.sendToPlayer(player, payload);
    }
}
