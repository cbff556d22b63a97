// Stand-in for Minecraft's ByteBufCodecs, written for this project: only what the mod calls.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
    /**
     * Decoding has no five-byte cap, unlike the game, which rejects an overlong varint.
     */
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, v) -> { int i = v; while ((i & -128) != 0) { buf.writeByte(i & 127 | 128); i >>>= 7; } buf.writeByte(i); }, buf -> { int i = 0, shift = 0; byte b; do { b = buf.readByte(); i |= (b & 127) << shift; shift += 7; } while ((b & 128) != 0); return i; });
    /**
     * No length limit is checked here, unlike the game's string codec.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> { byte[] bytes = s.getBytes(StandardCharsets.UTF_8); VAR_INT.encode(buf, bytes.length); buf.writeBytes(bytes); }, buf -> buf.readCharSequence(VAR_INT.decode(buf), StandardCharsets.UTF_8).toString());

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buf, list) -> { VAR_INT.encode(buf, list.size()); list.forEach(v -> codec.encode(buf, v)); }, buf -> { int n = VAR_INT.decode(buf); List<V> list = new ArrayList<>(n); for (int i = 0; i < n; i++) list.add(codec.decode(buf)); return list; });
    }
}
