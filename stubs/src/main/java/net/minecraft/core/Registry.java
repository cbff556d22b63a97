// Stand-in for Minecraft's Registry, written for this project: only what the mod calls, plus the tag binding the start needs.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public static <T> T register(Registry<? super T> registry, Identifier id, T value) { ((Registry<Object>) registry).register(id, value); return value; }
    /**
     * A repeated identifier silently replaces the earlier entry here, and nothing is ever frozen;
     * the game's registry throws on a duplicate key or on registering after freezing.
     */
    public Holder.Reference<T> register(Identifier id, T value) { var ref = new Holder.Reference<>(this, ResourceKey.create(key, id), value); byId.put(id, ref); byValue.put(value, ref); return ref; }
    /**
     * An unknown identifier gives null here, even for items and blocks, where the game's defaulted
     * registries give their default entry.
     */
    public T getValue(Identifier id) { var ref = byId.get(id); return ref == null ? null : ref.value(); }
    public T getValue(ResourceKey<T> id) { return getValue(id.identifier()); }
    public Identifier getKey(T value) { var ref = byValue.get(value); return ref == null ? null : ref.key().identifier(); }
    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    public Optional<Holder.Reference<T>> get(ResourceKey<T> id) { return get(id.identifier()); }
    public Holder.Reference<T> getOrThrow(ResourceKey<T> id) { return get(id).orElseThrow(() -> new IllegalStateException("Missing " + id)); }
    public Holder<T> wrapAsHolder(T value) { var ref = byValue.get(value); return ref == null ? Holder.direct(value) : ref; }
    public boolean containsKey(Identifier id) { return byId.containsKey(id); }
    public Set<Identifier> keySet() { return byId.keySet(); }
    public int size() { return byId.size(); }
    public Iterator<T> iterator() { return byId.values().stream().map(Holder.Reference::value).iterator(); }
    public Set<T> getTagOrEmpty(TagKey<T> tag) { return tags.getOrDefault(tag, Set.of()); }
    public boolean isInTag(TagKey<T> tag, T value) { return getTagOrEmpty(tag).contains(value); }
    public void bindTag(TagKey<T> tag, Set<T> values) { tags.put(tag, values); }
    public Map<TagKey<T>, Set<T>> tags() { return tags; }
}
