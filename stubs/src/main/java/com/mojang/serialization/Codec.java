// Stand-in for DataFixerUpper's Codec, written for this project: only what the mod calls, decoding JSON.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;
    Codec<Integer> INT = JsonElement::getAsInt;
    Codec<Boolean> BOOL = JsonElement::getAsBoolean;
    Codec<Double> DOUBLE = JsonElement::getAsDouble;

    A parse(JsonElement json);

    static Codec<Double> doubleRange(double min, double max) { return json -> { double value = json.getAsDouble(); if (value < min || value > max) throw new JsonParseException("Value " + value + " outside of range [" + min + ":" + max + "]"); return value; }; }
    default MapCodec<A> fieldOf(String name) { return json -> { if (!json.has(name)) throw new JsonParseException("No key " + name); return parse(json.get(name)); }; }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return json -> json.has(name) ? parse(json.get(name)) : defaultValue; }
    default Codec<List<A>> listOf() { return json -> json.getAsJsonArray().asList().stream().map(this::parse).toList(); }
    /**
     * The from function is ignored because this stub only decodes, whereas DataFixerUpper's xmap
     * uses it for encoding.
     */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return json -> to.apply(parse(json)); }
}
