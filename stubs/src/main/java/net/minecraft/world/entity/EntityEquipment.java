// Stand-in for Minecraft's EntityEquipment, written for this project: only what the mod calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class EntityEquipment {
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);

    public ItemStack get(EquipmentSlot slot) { return items.getOrDefault(slot, ItemStack.EMPTY); }
    public ItemStack set(EquipmentSlot slot, ItemStack stack) { ItemStack old = get(slot); items.put(slot, stack); return old; }
    public boolean isEmpty() { return items.values().stream().allMatch(ItemStack::isEmpty); }
    public void clear() { items.clear(); }
}
