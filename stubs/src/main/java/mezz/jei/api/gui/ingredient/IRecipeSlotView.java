// Stand-in for JEI's IRecipeSlotView, written for this project: only what the mod calls.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
