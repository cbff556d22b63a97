// Stand-in for Minecraft's Property, written for this project: only what the mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * Equal only by identity; Minecraft compares name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) { this.name = name; this.clazz = clazz; }
    public String getName() { return name; }
    public Class<T> getValueClass() { return clazz; }
    public abstract List<T> getPossibleValues();
    public Value<T> value(T value) { return new Value<>(this, value); }
    @Override public String toString() { return name; }

    public record Value<T extends Comparable<T>>(Property<T> property, T value) {
    }
}
