// Stand-in for Minecraft's Foods, written for this project: only what the mod calls.
package net.minecraft.world.food;

public class Foods {
    public static final FoodProperties GOLDEN_APPLE = new FoodProperties(4, 9.6F, true);
}
