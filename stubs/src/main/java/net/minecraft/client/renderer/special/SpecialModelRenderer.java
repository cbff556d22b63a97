// Stand-in for Minecraft's SpecialModelRenderer, written for this project: only what the mod calls.
package net.minecraft.client.renderer.special;

public interface SpecialModelRenderer<T> {
    interface Unbaked<T> {
    }
}
