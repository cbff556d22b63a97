// Stand-in for JEI's IFocusGroup, written for this project: only what the mod calls.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
