// Stand-in for Minecraft's StateDefinition, written for this project: only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final Map<String, Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;

    private StateDefinition(O owner, Map<String, Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { this.owner = owner; this.properties = properties; this.factory = factory; }
    public O getOwner() { return owner; }
    public Property<?> getProperty(String name) { return properties.get(name); }
    public S any() { Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(); properties.values().forEach(p -> values.put(p, p.getPossibleValues().get(0))); return state(values); }
    public List<S> getPossibleStates() { List<Map<Property<?>, Comparable<?>>> all = new ArrayList<>(List.of(Map.of())); for (Property<?> p : properties.values()) { List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>(); for (Map<Property<?>, Comparable<?>> m : all) for (Comparable<?> v : p.getPossibleValues()) { Map<Property<?>, Comparable<?>> n = new LinkedHashMap<>(m); n.put(p, v); next.add(n); } all = next; } return all.stream().map(this::state).toList(); }
    /**
     * States are built lazily and cached by value map, so any map, even one naming undeclared
     * properties, yields a state; Minecraft builds every combination up front.
     */
    public S state(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(Map.copyOf(values), v -> factory.apply(owner, Collections.unmodifiableMap(new LinkedHashMap<>(values)))); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }
        /**
         * A second property with the same name silently replaces the first; Minecraft's builder
         * rejects duplicate names.
         */
        public Builder<O, S> add(Property<?>... props) { for (Property<?> p : props) properties.put(p.getName(), p); return this; }
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
