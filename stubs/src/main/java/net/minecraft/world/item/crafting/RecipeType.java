// Stand-in for Minecraft's RecipeType, written for this project: only what the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.Identifier;

public interface RecipeType<T extends Recipe<?>> {
    static <T extends Recipe<?>> RecipeType<T> simple(Identifier id) {
        return new RecipeType<>() {
            @Override public String toString() { return id.toString(); }
        };
    }
}
