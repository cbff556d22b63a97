/*
 * Contract shared by the sculk compression and extraction recipes, covering the ingredient, the
 * processing time, a room check and a craft step over a range of output slots.
 */
package net.jalleza.darkness.recipes;

import net.minecraft.core.NonNullList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface SculkMachineRecipe {
    Ingredient ingredient();

    int processingTime();

    boolean canCraft(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize);

    CraftResult craft(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize, RandomSource random);

    /**
     * crafted means the input was processed, and madeOutput means items were inserted. Extraction
     * reports crafted without output when every roll fails.
     */
    record CraftResult(boolean crafted, boolean madeOutput) {
    }
}
