// Stand-in for Minecraft's PageButton, written for this project: only what the mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class PageButton extends Button {
    private final boolean isForward;

    /**
     * playTurnSound is ignored; the game's button plays a page-turn sound on press when it is
     * true.
     */
    public PageButton(int x, int y, boolean isForward, Button.OnPress onPress, boolean playTurnSound) { super(x, y, 23, 13, onPress); this.isForward = isForward; }
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(isForward ? "widget/page_forward" : "widget/page_backward"), 23, 13, 0, 0, x, y, 23, 13); }
}
