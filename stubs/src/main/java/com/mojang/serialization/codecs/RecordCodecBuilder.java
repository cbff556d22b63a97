// Stand-in for DataFixerUpper's RecordCodecBuilder, written for this project: only what the mod calls, decoding JSON objects.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/**
 * This stub holds only a decoder and drops the getters given to forGetter, so nothing here
 * encodes. A missing or bad field throws, unlike DataFixerUpper's RecordCodecBuilder, which gives
 * a DataResult error.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> decoder;

    public RecordCodecBuilder(MapCodec<F> decoder) { this.decoder = decoder; }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).decoder; }
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) { return new P1<>(t1.decoder); }
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) { return new P2<>(t1.decoder, t2.decoder); }
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) { return new P3<>(t1.decoder, t2.decoder, t3.decoder); }
        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) { return new P4<>(t1.decoder, t2.decoder, t3.decoder, t4.decoder); }
        public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) { return new P5<>(t1.decoder, t2.decoder, t3.decoder, t4.decoder, t5.decoder); }
    }

    public record P1<O, T1>(MapCodec<T1> c1) {
        /**
         * The instance argument is ignored, and each field decoder reads the same JSON object.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> f) { return new RecordCodecBuilder<>(json -> f.apply(c1.decode(json))); }
    }

    public record P2<O, T1, T2>(MapCodec<T1> c1, MapCodec<T2> c2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> f) { return new RecordCodecBuilder<>(json -> f.apply(c1.decode(json), c2.decode(json))); }
    }

    public record P3<O, T1, T2, T3>(MapCodec<T1> c1, MapCodec<T2> c2, MapCodec<T3> c3) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<T1, T2, T3, O> f) { return new RecordCodecBuilder<>(json -> f.apply(c1.decode(json), c2.decode(json), c3.decode(json))); }
    }

    public record P4<O, T1, T2, T3, T4>(MapCodec<T1> c1, MapCodec<T2> c2, MapCodec<T3> c3, MapCodec<T4> c4) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> f) { return new RecordCodecBuilder<>(json -> f.apply(c1.decode(json), c2.decode(json), c3.decode(json), c4.decode(json))); }
    }

    public record P5<O, T1, T2, T3, T4, T5>(MapCodec<T1> c1, MapCodec<T2> c2, MapCodec<T3> c3, MapCodec<T4> c4, MapCodec<T5> c5) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> f) { return new RecordCodecBuilder<>(json -> f.apply(c1.decode(json), c2.decode(json), c3.decode(json), c4.decode(json), c5.decode(json))); }
    }
}
