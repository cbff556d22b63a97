// Stand-in for JEI's RecipeCatalystRegistration, written for this project: keeps the crafting stations per recipe type.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import net.minecraft.world.level.ItemLike;

public class RecipeCatalystRegistration implements IRecipeCatalystRegistration {
    public final Map<IRecipeType<?>, List<ItemLike>> catalysts = new LinkedHashMap<>();

    public void addCraftingStation(IRecipeType<?> recipeType, ItemLike... ingredients) { Collections.addAll(catalysts.computeIfAbsent(recipeType, type -> new ArrayList<>()), ingredients); }
}
