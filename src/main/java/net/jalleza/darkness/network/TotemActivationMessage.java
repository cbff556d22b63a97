/*
 * Network packet carrying a single flag for a totem activation: encode and decode write and read
 * that one boolean, and handle passes it to the client-side activation handler.
 */
package net.jalleza.darkness.network;

import java.util.function.Supplier;

import net.jalleza.darkness.client.ClientTotemActivationHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class TotemActivationMessage {
    private final boolean chargedTotem;

    public TotemActivationMessage(boolean chargedTotem) {
        this.chargedTotem = chargedTotem;
    }

    public static void encode(TotemActivationMessage message, FriendlyByteBuf buffer) {
        buffer.writeBoolean(message.chargedTotem);
    }

    public static TotemActivationMessage decode(FriendlyByteBuf buffer) {
        return new TotemActivationMessage(buffer.readBoolean());
    }

    public static void handle(TotemActivationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        // The work is queued onto the main game thread, and DistExecutor runs it only on the
        // physical client, so a dedicated server never loads the client handler class.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientTotemActivationHandler.handle(message.chargedTotem)));
        // Marked handled right away, before the queued work has run.
        context.setPacketHandled(true);
    }
}
