// Stand-in for Minecraft's Holder, written for this project: only what the mod calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * direct returns a lambda equal only to itself; the game's Direct record compares by value.
 */
public interface Holder<T> {
    T value();

    default boolean is(TagKey<T> tag) { return false; }

    default boolean is(ResourceKey<T> key) { return unwrapKey().map(key::equals).orElse(false); }

    default boolean is(Identifier id) { return unwrapKey().map(key -> key.identifier().equals(id)).orElse(false); }

    default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }

    static <T> Holder<T> direct(T value) { return () -> value; }

    record Reference<T>(Registry<T> registry, ResourceKey<T> key, T value) implements Holder<T> {
        public boolean is(TagKey<T> tag) { return registry.isInTag(tag, value); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    }
}
