// Stand-in for Minecraft's SpecialModelRenderers, written for this project: only what the mod's mixin names.
package net.minecraft.client.renderer.special;

public class SpecialModelRenderers {
}
