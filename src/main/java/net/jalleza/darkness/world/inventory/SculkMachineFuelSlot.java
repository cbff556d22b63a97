/*
 * Fuel slot of a sculk machine menu: it leaves the question of what may go in to the menu's isFuel
 * rule, and it holds a single bucket.
 */
package net.jalleza.darkness.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SculkMachineFuelSlot extends Slot {
    /**
     * The menu whose recipe type and level decide what counts as fuel.
     */
    private final AbstractSculkMachineMenu menu;

    public SculkMachineFuelSlot(AbstractSculkMachineMenu menu, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.menu = menu;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return this.menu.isFuel(stack);
    }

    /**
     * One bucket at a time, as the block entity takes no bucket onto a bucket.
     */
    @Override
    public int getMaxStackSize(ItemStack stack) {
        return stack.is(Items.BUCKET) ? 1 : super.getMaxStackSize(stack);
    }
}
