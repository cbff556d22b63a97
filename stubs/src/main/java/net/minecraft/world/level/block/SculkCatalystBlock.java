// Stand-in for Minecraft's SculkCatalystBlock, written for this project: only what the mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SculkCatalystBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft's catalyst, it defines no bloom state and returns no ticker, so its spreader is
 * never ticked.
 */
public class SculkCatalystBlock extends BaseEntityBlock {
    public static final MapCodec<SculkCatalystBlock> CODEC = simpleCodec(SculkCatalystBlock::new);

    public SculkCatalystBlock(Properties properties) { super(properties); }
    protected MapCodec<SculkCatalystBlock> codec() { return CODEC; }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SculkCatalystBlockEntity(pos, state); }
}
