// Stand-in for Minecraft's KeyEvent, written for this project: only what the mod calls. Keys are GLFW key codes.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    public boolean isLeft() { return key == 263; }
    public boolean isRight() { return key == 262; }
    public boolean isEscape() { return key == 256; }
}
