/*
 * Static helper that gets an item stack's burn time by passing the recipe type and fuel values to
 * ItemStack.getBurnTime; it cannot be instantiated.
 */
package net.jalleza.darkness.platform;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.FuelValues;

public final class FuelHooks {
    private FuelHooks() {
    }

    public static int getBurnDuration(ItemStack stack, RecipeType<?> recipeType, FuelValues fuelValues) {
        return stack.getBurnTime(recipeType, fuelValues);
    }
}
