// Stand-in for JEI's ITooltipBuilder, written for this project: only what the mod calls.
package mezz.jei.api.gui.builder;

import net.minecraft.network.chat.Component;

public interface ITooltipBuilder {
    void add(Component component);
}
