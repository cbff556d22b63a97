// Stand-in for Minecraft's SimpleContainer, written for this project: only what the mod calls.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { this.items = NonNullList.withSize(size, ItemStack.EMPTY); }
    public int getContainerSize() { return items.size(); }
    public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public ItemStack removeItem(int slot, int amount) { ItemStack stack = items.get(slot).split(amount); if (!stack.isEmpty()) setChanged(); return stack; }
    public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = items.get(slot); items.set(slot, ItemStack.EMPTY); return stack; }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); stack.limitSize(getMaxStackSize(stack)); setChanged(); }
    /**
     * Does nothing here; Minecraft's SimpleContainer notifies its registered listeners.
     */
    public void setChanged() { }
    public boolean stillValid(Player player) { return true; }
    public void clearContent() { items.clear(); }
}
