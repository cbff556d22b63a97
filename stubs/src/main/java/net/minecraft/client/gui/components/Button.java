// Stand-in for Minecraft's Button, written for this project: only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;

public class Button {
    public boolean visible = true;
    public boolean active = true;
    protected final int x, y, width, height;
    private final OnPress onPress;

    public Button(int x, int y, int width, int height, OnPress onPress) { this.x = x; this.y = y; this.width = width; this.height = height; this.onPress = onPress; }
    public int getX() { return x; }
    public int getY() { return y; }
    public boolean isMouseOver(double mouseX, double mouseY) { return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    /**
     * Reacts only to the left button and plays no click sound, whereas the game's widgets play one
     * when pressed.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { if (!active || event.button() != 0 || !isMouseOver(event.x(), event.y())) return false; onPress.onPress(this); return true; }
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { if (visible) extractWidgetRenderState(graphics, mouseX, mouseY, partialTick); }
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}

    public interface OnPress {
        void onPress(Button button);
    }
}
