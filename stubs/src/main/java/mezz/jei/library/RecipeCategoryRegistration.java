// Stand-in for JEI's RecipeCategoryRegistration, written for this project: keeps the categories added.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;

public class RecipeCategoryRegistration implements IRecipeCategoryRegistration {
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final IJeiHelpers helpers;

    public RecipeCategoryRegistration(IJeiHelpers helpers) { this.helpers = helpers; }
    /**
     * Categories are added without checks, whereas JEI throws when a category's recipe type uid is
     * registered twice.
     */
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) { Collections.addAll(categories, recipeCategories); }
    public IJeiHelpers getJeiHelpers() { return helpers; }
}
