// Stand-in for Minecraft's RecipeManager, written for this project: only what the mod calls; the start adds the recipes decoded from data.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final RecipeMap recipes = new RecipeMap();

    public void add(RecipeHolder<?> recipe) { recipes.add(recipe); }
    public Collection<RecipeHolder<?>> getRecipes() { return recipes.values(); }
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) { return recipes.byType(type).stream().filter(recipe -> recipe.value().matches(input, level)).findFirst(); }
    /**
     * Unlike the game's check, this keeps no last match and rescans the type's recipes on each
     * call.
     */
    public static <I extends RecipeInput, T extends Recipe<I>> CachedCheck<I, T> createCheck(RecipeType<T> type) { return (input, level) -> level.recipeAccess().getRecipeFor(type, input, level); }

    public interface CachedCheck<I extends RecipeInput, T extends Recipe<I>> {
        Optional<RecipeHolder<T>> getRecipeFor(I input, ServerLevel level);
    }
}
