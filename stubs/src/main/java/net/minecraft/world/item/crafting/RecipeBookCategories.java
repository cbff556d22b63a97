// Stand-in for Minecraft's RecipeBookCategories, written for this project: only what the mod calls.
package net.minecraft.world.item.crafting;

public class RecipeBookCategories {
    public static final RecipeBookCategory FURNACE_MISC = new RecipeBookCategory();
}
