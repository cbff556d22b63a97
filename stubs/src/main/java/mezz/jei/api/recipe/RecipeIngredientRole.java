// Stand-in for JEI's RecipeIngredientRole, written for this project: only what the mod calls.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT, CATALYST, RENDER_ONLY }
