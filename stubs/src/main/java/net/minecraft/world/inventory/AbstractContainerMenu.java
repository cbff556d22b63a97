// Stand-in for Minecraft's AbstractContainerMenu, written for this project: only what the mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final List<ContainerData> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    /**
     * Gives null for a menu built without a type, where Minecraft throws
     * UnsupportedOperationException.
     */
    public MenuType<?> getType() { return menuType; }
    protected static void checkContainerSize(Container container, int size) { if (container.getContainerSize() < size) throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + size); }
    protected static void checkContainerDataCount(ContainerData data, int count) { if (data.getCount() < count) throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + count); }
    protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }
    public Slot getSlot(int index) { return slots.get(index); }

    protected void addStandardInventorySlots(Container inventory, int x, int y) {
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, x + col * 18, y + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, x + col * 18, y + 58));
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean backwards) {
        boolean moved = false;
        for (int i = backwards ? end - 1 : start; stack.isStackable() && !stack.isEmpty() && (backwards ? i >= start : i < end); i += backwards ? -1 : 1) {
            Slot slot = slots.get(i);
            ItemStack target = slot.getItem();
            int max = slot.getMaxStackSize(target);
            if (target.isEmpty() || !ItemStack.isSameItemSameComponents(stack, target) || target.getCount() >= max) continue;
            int amount = Math.min(stack.getCount(), max - target.getCount());
            stack.shrink(amount);
            target.grow(amount);
            slot.setChanged();
            moved = true;
        }
        for (int i = backwards ? end - 1 : start; !stack.isEmpty() && (backwards ? i >= start : i < end); i += backwards ? -1 : 1) {
            Slot slot = slots.get(i);
            if (!slot.getItem().isEmpty() || !slot.mayPlace(stack)) continue;
            slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
            slot.setChanged();
            return true;
        }
        return moved;
    }
}
