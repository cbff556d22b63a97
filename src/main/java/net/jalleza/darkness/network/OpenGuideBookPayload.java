/*
 * Network packet that carries four boolean unlock flags to one client and is sent through
 * ModNetworking.openGuideBook. Its stream codec writes the flags in declaration order and decodes
 * them straight into the canonical constructor. The codec entries and the record components must
 * therefore stay in the same order.
 */
package net.jalleza.darkness.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenGuideBookPayload(
        boolean totemsUnlocked,
        boolean gearUnlocked,
        boolean creaturesUnlocked,
        boolean ancientUnlocked) implements CustomPacketPayload {
    /**
     * Both sides must use the same identifier, because incoming packets are matched to this type
     * by it.
     */
    public static final CustomPacketPayload.Type<OpenGuideBookPayload> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "open_guide_book"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenGuideBookPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, OpenGuideBookPayload::totemsUnlocked,
            ByteBufCodecs.BOOL, OpenGuideBookPayload::gearUnlocked,
            ByteBufCodecs.BOOL, OpenGuideBookPayload::creaturesUnlocked,
            ByteBufCodecs.BOOL, OpenGuideBookPayload::ancientUnlocked,
            OpenGuideBookPayload::new);

    @Override
    public CustomPacketPayload.Type<OpenGuideBookPayload> type() {
        return TYPE;
    }
}
