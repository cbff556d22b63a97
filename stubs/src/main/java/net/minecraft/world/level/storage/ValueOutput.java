// Stand-in for Minecraft's ValueOutput, written for this project: a map-backed store for save/load round trips.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public class ValueOutput {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }
    public ValueOutput child(String key) { ValueOutput child = new ValueOutput(); values.put(key, child.values); return child; }
    public ValueInput toInput() { return new ValueInput(values); }
}
