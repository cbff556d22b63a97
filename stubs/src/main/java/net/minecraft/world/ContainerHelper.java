// Stand-in for Minecraft's ContainerHelper, written for this project: only what the mod calls.
package net.minecraft.world;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ContainerHelper {
    /**
     * Stores stack copies by slot; Minecraft serialises a list with a Slot byte each.
     */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) { Map<Integer, ItemStack> saved = new TreeMap<>(); for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) saved.put(i, items.get(i).copy()); output.values.put("Items", saved); }
    @SuppressWarnings("unchecked")
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) { ((Map<Integer, ItemStack>) input.values.getOrDefault("Items", Map.of())).forEach((i, stack) -> { if (i < items.size()) items.set(i, stack.copy()); }); }
}
