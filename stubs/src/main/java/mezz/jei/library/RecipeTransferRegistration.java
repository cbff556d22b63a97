// Stand-in for JEI's RecipeTransferRegistration, written for this project: keeps the transfer handlers added.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class RecipeTransferRegistration implements IRecipeTransferRegistration {
    public final List<Handler> handlers = new ArrayList<>();

    /**
     * Only records the arguments in a list, where JEI builds a transfer handler from them.
     */
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> containerClass, MenuType<C> menuType, IRecipeType<R> recipeType, int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) { handlers.add(new Handler(containerClass, menuType, recipeType, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount)); }

    public record Handler(Class<?> containerClass, MenuType<?> menuType, IRecipeType<?> recipeType, int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {}
}
