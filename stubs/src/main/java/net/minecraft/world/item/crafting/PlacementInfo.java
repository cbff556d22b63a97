// Stand-in for Minecraft's PlacementInfo, written for this project: only what the mod calls.
package net.minecraft.world.item.crafting;

import java.util.List;

public record PlacementInfo(List<Ingredient> ingredients) {
    public static PlacementInfo create(Ingredient ingredient) { return new PlacementInfo(List.of(ingredient)); }
}
