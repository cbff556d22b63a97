// Stand-in for Minecraft's SculkCatalystBlockEntity, written for this project: only what the mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.SculkSpreader;
import net.minecraft.world.level.block.state.BlockState;

public class SculkCatalystBlockEntity extends BlockEntity {
    private final CatalystListener catalystListener = new CatalystListener();

    public SculkCatalystBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.SCULK_CATALYST, pos, state); }
    public CatalystListener getListener() { return catalystListener; }

    /**
     * Unlike Minecraft's listener, this one reacts to no game events; it only holds a spreader.
     */
    public static class CatalystListener {
        private final SculkSpreader sculkSpreader = new SculkSpreader();

        public SculkSpreader getSculkSpreader() { return sculkSpreader; }
    }
}
