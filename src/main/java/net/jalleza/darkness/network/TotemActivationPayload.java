/*
 * Single-boolean packet that ModNetworking.sendTotemActivation builds from its charged argument
 * and sends to one player. The codec writes and reads exactly that one flag.
 */
package net.jalleza.darkness.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record TotemActivationPayload(boolean chargedTotem) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TotemActivationPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "totem_activation"));
    /**
     * Encodes the record as one boolean byte and rebuilds it with the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TotemActivationPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.BOOL, TotemActivationPayload::chargedTotem, TotemActivationPayload::new);

    @Override
    public CustomPacketPayload.Type<TotemActivationPayload> type() {
        return TYPE;
    }
}
