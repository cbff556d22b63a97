// Stand-in for JEI's IRecipeLayoutBuilder, written for this project: only what the mod calls.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addInputSlot(int x, int y);

    IRecipeSlotBuilder addOutputSlot(int x, int y);

    IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role);
}
