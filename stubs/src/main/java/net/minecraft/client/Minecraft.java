// Stand-in for Minecraft's Minecraft, written for this project: only what the mod calls. The window is 854 by 480 at GUI scale 1.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    private final SoundManager soundManager = new SoundManager();
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }
    public SoundManager getSoundManager() { return soundManager; }
    public void setScreen(Screen screen) { this.screen = screen; if (screen != null) screen.init(854, 480); }
    public void setScreenAndShow(Screen screen) { setScreen(screen); }
}
