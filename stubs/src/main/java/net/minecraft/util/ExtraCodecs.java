// Stand-in for Minecraft's ExtraCodecs, written for this project: only what the mod calls.
package net.minecraft.util;

public class ExtraCodecs {
    public static class LateBoundIdMapper<I, V> {
    }
}
