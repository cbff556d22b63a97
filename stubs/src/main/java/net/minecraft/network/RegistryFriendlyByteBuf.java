// Stand-in for Minecraft's RegistryFriendlyByteBuf, written for this project: only what the mod calls, over a real netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) { super(source); }
}
