/*
 * Moves recipe results into a range of output slots, all or nothing. canInsertAll runs the
 * insertion on copies of the slots, and insertAll applies it to the real slots only after that
 * simulation succeeds. insertStack does the placement: it first tops up matching stacks, then
 * fills empty slots.
 */
package net.jalleza.darkness.recipes;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SculkRecipeUtil {
    public static boolean canInsert(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize, ItemStack result) {
        // An empty result counts as nothing to place and gives false; insert below does the same.
        if(result.isEmpty()) return false;
        return canInsertAll(slots, outputStart, outputSize, maxStackSize, List.of(result));
    }

    public static boolean insert(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize, ItemStack result) {
        if(result.isEmpty()) return false;
        return insertAll(slots, outputStart, outputSize, maxStackSize, List.of(result));
    }

    public static boolean canInsertAll(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize, List<ItemStack> results) {
        NonNullList<ItemStack> simulated = NonNullList.withSize(slots.size(), ItemStack.EMPTY);
        for(int index = 0; index < slots.size(); index++) {
            // The copies are needed because insertStack grows stacks in place; without them the
            // check would change the real slots.
            simulated.set(index, slots.get(index).copy());
        }

        boolean hasResults = false;
        for(ItemStack result : results) {
            if(result.isEmpty()) continue;
            hasResults = true;

            if(!insertStack(simulated, outputStart, outputSize, maxStackSize, result)) {
                return false;
            }
        }

        return hasResults;
    }

    public static boolean insertAll(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize, List<ItemStack> results) {
        // The simulation used the same results in the same order, so once it passes, the real pass
        // below places every result.
        if(!canInsertAll(slots, outputStart, outputSize, maxStackSize, results)) return false;

        boolean inserted = false;
        for(ItemStack result : results) {
            inserted |= insertStack(slots, outputStart, outputSize, maxStackSize, result);
        }

        return inserted;
    }

    private static boolean insertStack(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize, ItemStack result) {
        if(result.isEmpty()) return true;

        ItemStack remaining = result.copy();
        // The first pass tops up non-empty slots holding the same item and components. With a
        // limit of 64, a slot holding 60 takes 4 of a 10-item result, and the other 6 go to an
        // empty slot in the second pass.
        for(int outputSlot = outputStart; outputSlot < outputStart + outputSize; outputSlot++) {
            ItemStack contents = slots.get(outputSlot);
            if(contents.isEmpty() || !ItemStack.isSameItemSameComponents(contents, result)) continue;

            // Each slot holds at most the smaller of the machine limit and the item's own maximum
            // stack size.
            int maxCount = Math.min(maxStackSize, result.getMaxStackSize());
            int freeSpace = maxCount - contents.getCount();
            if(freeSpace <= 0) continue;

            int amountToMove = Math.min(freeSpace, remaining.getCount());
            contents.grow(amountToMove);
            remaining.shrink(amountToMove);
            if(remaining.isEmpty()) return true;
        }

        for(int outputSlot = outputStart; outputSlot < outputStart + outputSize; outputSlot++) {
            ItemStack contents = slots.get(outputSlot);
            if(!contents.isEmpty()) continue;

            int amountToMove = Math.min(Math.min(maxStackSize, result.getMaxStackSize()), remaining.getCount());
            ItemStack insertedStack = remaining.copy();
            insertedStack.setCount(amountToMove);
            slots.set(outputSlot, insertedStack);
            remaining.shrink(amountToMove);
            if(remaining.isEmpty()) return true;
        }

        // Reached only when the range ran out of room. On real slots, any stacks already grown
        // stay changed, which insertAll avoids by checking first.
        return remaining.isEmpty();
    }
}
