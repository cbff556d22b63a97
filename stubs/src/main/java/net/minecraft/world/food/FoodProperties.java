// Stand-in for Minecraft's FoodProperties, written for this project: only what the mod calls.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
}
