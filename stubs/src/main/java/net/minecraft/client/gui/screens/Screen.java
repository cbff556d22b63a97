// Stand-in for Minecraft's Screen, written for this project: only what the mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }
    public final void init(int width, int height) { minecraft = Minecraft.getInstance(); font = minecraft.font; this.width = width; this.height = height; widgets.clear(); init(); }
    protected void init() {}
    protected <T extends Button> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }
    public List<Button> children() { return widgets; }
    public boolean isPauseScreen() { return true; }
    /**
     * Escape always closes here; the game first checks shouldCloseOnEsc and also moves focus on
     * Tab.
     */
    public boolean keyPressed(KeyEvent event) { if (!event.isEscape()) return false; onClose(); return true; }
    /**
     * Tries the widgets until one accepts; the game's version also sets focus and dragging.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return widgets.stream().anyMatch(widget -> widget.mouseClicked(event, doubleClick)); }
    public void onClose() { minecraft.setScreen(null); }
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
    public void extractTransparentBackground(GuiGraphicsExtractor graphics) {}
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { widgets.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick)); }
}
