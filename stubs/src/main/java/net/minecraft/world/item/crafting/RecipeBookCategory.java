// Stand-in for Minecraft's RecipeBookCategory, written for this project: only what the mod calls.
package net.minecraft.world.item.crafting;

public class RecipeBookCategory {
}
