// Stand-in for JEI's RecipeRegistration, written for this project: keeps the recipes added per recipe type.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeRegistration;

public class RecipeRegistration implements IRecipeRegistration {
    private final Map<IRecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    public <T> void addRecipes(IRecipeType<T> recipeType, List<T> added) { recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added); }
    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(IRecipeType<T> recipeType) { return (List<T>) recipes.getOrDefault(recipeType, List.of()); }
    public Map<IRecipeType<?>, List<Object>> getAll() { return recipes; }
}
