// Stand-in for NeoForge's DeferredHolder, written for this project: only what the mod calls.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }
    /**
     * Looked up afresh on every call, where NeoForge binds and caches the holder; a missing entry
     * throws either way.
     */
    @SuppressWarnings("unchecked")
    private Holder.Reference<R> reference() { Registry<R> registry = BuiltInRegistries.lookup(ResourceKey.createRegistryKey(key.registry())); return registry.get(key.identifier()).orElseThrow(() -> new NullPointerException("Registry Object not present: " + key.identifier())); }
    @SuppressWarnings("unchecked")
    public T get() { return (T) reference().value(); }
    public R value() { return get(); }
    public boolean is(TagKey<R> tag) { return reference().is(tag); }
    public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    public Identifier getId() { return key.identifier(); }
    public ResourceKey<R> getKey() { return key; }
    public boolean isBound() { return BuiltInRegistries.lookup(ResourceKey.<R>createRegistryKey(key.registry())).containsKey(key.identifier()); }
}
