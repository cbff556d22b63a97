// Stand-in for JEI's IRecipeSlotsView, written for this project: only what the mod calls.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
