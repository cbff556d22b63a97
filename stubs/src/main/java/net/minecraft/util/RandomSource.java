// Stand-in for Minecraft's RandomSource, written for this project: only what the mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Minecraft's RandomSource lacks this method; each default here delegates to it.
     */
    Random random();

    static RandomSource create() { Random r = new Random(); return () -> r; }
    static RandomSource create(long seed) { Random r = new Random(seed); return () -> r; }
    default int nextInt() { return random().nextInt(); }
    default int nextInt(int bound) { return random().nextInt(bound); }
    default float nextFloat() { return random().nextFloat(); }
    default double nextDouble() { return random().nextDouble(); }
    default boolean nextBoolean() { return random().nextBoolean(); }
    default long nextLong() { return random().nextLong(); }
}
