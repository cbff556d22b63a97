// Stand-in for Minecraft's BlockState, written for this project: only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }
    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.isInTag(tag, owner); }
    public boolean isAir() { return owner == Blocks.AIR; }
    public boolean canOcclude() { return owner.properties().canOcclude; }
    public <T extends Comparable<T>> T getValue(Property<T> property) { Comparable<?> v = values.get(property); if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner); return property.getValueClass().cast(v); }
    /**
     * A disallowed value also throws the "does not exist" message; Minecraft reports it as not an
     * allowed value.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) { if (!values.containsKey(property) || !property.getPossibleValues().contains(property.getValueClass().cast(value))) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner); Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values); m.put(property, value); return owner.getStateDefinition().state(m); }
    public Stream<Property.Value<?>> getValues() { return values.keySet().stream().map(this::valueOf); }
    private <T extends Comparable<T>> Property.Value<T> valueOf(Property<T> p) { return p.value(getValue(p)); }
    /**
     * Prints values as a map, such as {lit=true}, where Minecraft prints [lit=true].
     */
    @Override public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
