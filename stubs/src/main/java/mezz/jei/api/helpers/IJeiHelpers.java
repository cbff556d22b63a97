// Stand-in for JEI's IJeiHelpers, written for this project: only what the mod calls.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
