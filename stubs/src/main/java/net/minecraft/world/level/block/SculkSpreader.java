// Stand-in for Minecraft's SculkSpreader, written for this project: only what the mod calls. Cursors are kept, not spread.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class SculkSpreader {
    private final List<ChargeCursor> cursors = new ArrayList<>();

    public void addCursors(BlockPos pos, int charge) { cursors.add(new ChargeCursor(pos.immutable(), charge)); }
    public List<ChargeCursor> getCursors() { return cursors; }

    public static class ChargeCursor {
        private final BlockPos pos;
        private final int charge;

        public ChargeCursor(BlockPos pos, int charge) { this.pos = pos; this.charge = charge; }
        public BlockPos getPos() { return pos; }
    }
}
