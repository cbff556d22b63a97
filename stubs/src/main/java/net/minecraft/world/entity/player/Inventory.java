// Stand-in for Minecraft's Inventory, written for this project: only what the mod calls. 36 main slots, then armour and offhand kept in the player's equipment.
package net.minecraft.world.entity.player;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityEquipment;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final Map<Integer, EquipmentSlot> EQUIPMENT_SLOT_MAPPING = Map.of(36, EquipmentSlot.FEET, 37, EquipmentSlot.LEGS, 38, EquipmentSlot.CHEST, 39, EquipmentSlot.HEAD, 40, EquipmentSlot.OFFHAND);
    public final Player player;
    private final EntityEquipment equipment;
    private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    private int selected;

    public Inventory(Player player, EntityEquipment equipment) { this.player = player; this.equipment = equipment; }
    public int getSelectedSlot() { return selected; }
    public ItemStack getSelectedItem() { return items.get(selected); }
    public int getContainerSize() { return INVENTORY_SIZE + EQUIPMENT_SLOT_MAPPING.size(); }
    public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty) && equipment.isEmpty(); }
    public ItemStack getItem(int slot) { return slot < INVENTORY_SIZE ? items.get(slot) : equipment.get(EQUIPMENT_SLOT_MAPPING.get(slot)); }
    public void setItem(int slot, ItemStack stack) { if (slot < INVENTORY_SIZE) items.set(slot, stack); else equipment.set(EQUIPMENT_SLOT_MAPPING.get(slot), stack); }
    public ItemStack removeItem(int slot, int amount) { ItemStack stack = getItem(slot); return stack.isEmpty() ? ItemStack.EMPTY : stack.split(amount); }
    public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = getItem(slot); setItem(slot, ItemStack.EMPTY); return stack; }
    /**
     * Does nothing here, while Minecraft's Inventory counts each change.
     */
    public void setChanged() { }
    public boolean stillValid(Player player) { return true; }
    public void clearContent() { for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY); }
    public boolean contains(ItemStack stack) { for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty() && ItemStack.isSameItemSameComponents(getItem(i), stack)) return true; return false; }
    /**
     * Unlike Minecraft, the selected and offhand slots are not tried first, and an empty slot
     * takes the whole stack even past its stack limit.
     */
    public boolean add(ItemStack stack) { for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) { ItemStack in = getItem(i); if (!in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack)) { int moved = Math.min(stack.getCount(), getMaxStackSize(in) - in.getCount()); if (moved > 0) { in.grow(moved); stack.shrink(moved); } } } for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) if (getItem(i).isEmpty()) { setItem(i, stack.copy()); stack.setCount(0); } return stack.isEmpty(); }
    /**
     * Anything that does not fit is left in the stack, where Minecraft drops it into the world.
     */
    public void placeItemBackInInventory(ItemStack stack) { add(stack); }
    public int clearOrCountMatchingItems(Predicate<ItemStack> predicate, int max, Container craftSlots) { int count = 0; for (Container c : new Container[] { this, craftSlots }) for (int i = 0; i < c.getContainerSize() && (max <= 0 || count < max); i++) { ItemStack stack = c.getItem(i); if (!stack.isEmpty() && predicate.test(stack)) { int n = max <= 0 ? stack.getCount() : Math.min(max - count, stack.getCount()); count += n; if (max != 0) stack.shrink(n); } } return count; }
}
