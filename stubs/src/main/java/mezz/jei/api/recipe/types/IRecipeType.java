// Stand-in for JEI's IRecipeType, written for this project: only what the mod calls.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public interface IRecipeType<T> {
    Identifier getUid();
}
