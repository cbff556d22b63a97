// Stand-in for JEI's RecipeLayoutBuilder, written for this project: keeps each slot a category lays out.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotRichTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class RecipeLayoutBuilder implements IRecipeLayoutBuilder, IRecipeSlotsView {
    public final List<Slot> slots = new ArrayList<>();

    public IRecipeSlotBuilder addInputSlot(int x, int y) { return add(new Slot(RecipeIngredientRole.INPUT, x, y, true)); }
    public IRecipeSlotBuilder addOutputSlot(int x, int y) { return add(new Slot(RecipeIngredientRole.OUTPUT, x, y, true)); }
    public IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role) { return add(new Slot(role, 0, 0, false)); }
    private Slot add(Slot slot) { slots.add(slot); return slot; }

    public static class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        public final RecipeIngredientRole role;
        public final int x, y;
        public final boolean visible;
        public final List<Object> ingredients = new ArrayList<>();
        public String background = "";
        private final List<IRecipeSlotRichTooltipCallback> tooltipCallbacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y, boolean visible) { this.role = role; this.x = x; this.y = y; this.visible = visible; }
        public IRecipeSlotBuilder add(ItemStack stack) { ingredients.add(stack); return this; }
        /**
         * The Ingredient is kept whole, while JEI expands it into its item stacks.
         */
        public IRecipeSlotBuilder add(Ingredient ingredient) { ingredients.add(ingredient); return this; }
        /**
         * This stub only records the name, whereas JEI gives the slot a background drawable.
         */
        public IRecipeSlotBuilder setStandardSlotBackground() { background = "standard"; return this; }
        public IRecipeSlotBuilder setOutputSlotBackground() { background = "output"; return this; }
        public IRecipeSlotBuilder addRichTooltipCallback(IRecipeSlotRichTooltipCallback callback) { tooltipCallbacks.add(callback); return this; }
        public List<Component> tooltip() { List<Component> lines = new ArrayList<>(); tooltipCallbacks.forEach(callback -> callback.onRichTooltip(this, lines::add)); return lines; }
    }
}
