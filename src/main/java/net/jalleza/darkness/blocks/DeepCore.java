package net.jalleza.darkness.blocks;

import net.minecraft.world.level.block.Block;

/**
 * What placing it does is handled in events/BlockPlace.
 */
public class DeepCore extends Block {
    public DeepCore(Properties properties) {
        super(properties);
    }
}
