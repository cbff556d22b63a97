// Stand-in for JEI's runtime, written for this project: runs a plugin's registrations and keeps what it registered.
package mezz.jei.library;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class StandInJeiRuntime {
    public static final IFocusGroup NO_FOCUS = new IFocusGroup() {};
    public final GuiHelper guiHelper = new GuiHelper();
    public final RecipeCategoryRegistration categories = new RecipeCategoryRegistration(guiHelper);
    public final RecipeRegistration recipes = new RecipeRegistration();
    public final RecipeCatalystRegistration catalysts = new RecipeCatalystRegistration();
    public final RecipeTransferRegistration transfers = new RecipeTransferRegistration();

    /**
     * Only these four hooks are called, in this order, while JEI also calls other plugin hooks
     * such as registerItemSubtypes and onRuntimeAvailable.
     */
    public void run(IModPlugin plugin) { plugin.registerCategories(categories); plugin.registerRecipes(recipes); plugin.registerRecipeCatalysts(catalysts); plugin.registerRecipeTransferHandlers(transfers); }
    public <T> RecipeLayoutBuilder layout(IRecipeCategory<T> category, T recipe) { RecipeLayoutBuilder builder = new RecipeLayoutBuilder(); category.setRecipe(builder, recipe, NO_FOCUS); return builder; }
    public <T> GuiGraphicsExtractor draw(IRecipeCategory<T> category, T recipe) { GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(); category.draw(recipe, layout(category, recipe), graphics, 0.0D, 0.0D); return graphics; }
}
