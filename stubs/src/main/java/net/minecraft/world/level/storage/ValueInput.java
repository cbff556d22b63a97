// Stand-in for Minecraft's ValueInput, written for this project: a map-backed store for save/load round trips.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

public class ValueInput {
    public final Map<String, Object> values;

    public ValueInput(Map<String, Object> values) { this.values = values; }
    public Optional<Integer> getInt(String key) { return values.get(key) instanceof Integer i ? Optional.of(i) : Optional.empty(); }
    public int getIntOr(String key, int fallback) { return getInt(key).orElse(fallback); }
    public Optional<String> getString(String key) { return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty(); }
    @SuppressWarnings("unchecked")
    public Optional<ValueInput> child(String key) { return values.get(key) instanceof Map<?, ?> m ? Optional.of(new ValueInput((Map<String, Object>) m)) : Optional.empty(); }
}
