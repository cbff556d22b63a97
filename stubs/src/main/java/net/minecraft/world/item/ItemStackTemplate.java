// Stand-in for Minecraft's ItemStackTemplate, written for this project: only what the mod calls.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ItemStackTemplate(Item item, int count) {
    /**
     * Reads either a bare item id, giving count 1, or an object whose optional count defaults to
     * 1.
     */
    public static final Codec<ItemStackTemplate> CODEC = json -> json.isJsonObject() ? new ItemStackTemplate(Item.CODEC.fieldOf("id").decode(json.getAsJsonObject()), Codec.INT.optionalFieldOf("count", 1).decode(json.getAsJsonObject())) : new ItemStackTemplate(Item.CODEC.parse(json), 1);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStackTemplate> STREAM_CODEC = StreamCodec.composite(Item.STREAM_CODEC, ItemStackTemplate::item, ByteBufCodecs.VAR_INT, ItemStackTemplate::count, ItemStackTemplate::new);

    public ItemStackTemplate(Item item) { this(item, 1); }
    public ItemStack create() { return new ItemStack(item, count); }
}
