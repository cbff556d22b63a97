// Stand-in for Minecraft's ShieldSpecialRenderer, written for this project: only what the mod calls.
package net.minecraft.client.renderer.special;

import com.mojang.serialization.MapCodec;

public class ShieldSpecialRenderer {
    public record Unbaked() implements SpecialModelRenderer.Unbaked<Object> {
        public static final MapCodec<ShieldSpecialRenderer.Unbaked> MAP_CODEC = MapCodec.unit(new ShieldSpecialRenderer.Unbaked());
    }
}
