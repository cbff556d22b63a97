/*
 * The removed count grows in remove and in onQuickCraft; checkTakeAchievements, reached from
 * onTake or onQuickCraft, hands that count to onCraftedBy and then zeroes it.
 */
package net.jalleza.darkness.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Takes nothing in. Items taken out count as crafted by the player, as from a furnace.
 */
public class SculkMachineResultSlot extends Slot {
    private final Player player;
    /**
     * Items taken since the last report; back to zero after each checkTakeAchievements.
     */
    private int removeCount;

    public SculkMachineResultSlot(Player player, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack remove(int amount) {
        if (this.hasItem()) {
            // Counts only what is there: asking for 64 from a stack of 10 adds 10.
            this.removeCount += Math.min(amount, this.getItem().getCount());
        }
        return super.remove(amount);
    }

    @Override
    public void onTake(Player player, ItemStack stack) {
        this.checkTakeAchievements(stack);
        super.onTake(player, stack);
    }

    @Override
    protected void onQuickCraft(ItemStack stack, int amount) {
        // A shift-click moves the stack without calling remove, so the menu passes the moved
        // amount in here instead.
        this.removeCount += amount;
        this.checkTakeAchievements(stack);
    }

    @Override
    protected void checkTakeAchievements(ItemStack stack) {
        stack.onCraftedBy(this.player, this.removeCount);
        this.removeCount = 0;
    }
}
