// Stand-in for Minecraft's SculkShriekerBlock, written for this project: only what the mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SculkShriekerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class SculkShriekerBlock extends BaseEntityBlock {
    public static final MapCodec<SculkShriekerBlock> CODEC = simpleCodec(SculkShriekerBlock::new);
    public static final BooleanProperty SHRIEKING = BlockStateProperties.SHRIEKING;

    public SculkShriekerBlock(Properties properties) { super(properties); registerDefaultState(stateDefinition.any().setValue(SHRIEKING, false).setValue(BlockStateProperties.CAN_SUMMON, false)); }
    protected MapCodec<SculkShriekerBlock> codec() { return CODEC; }
    /**
     * Defines no waterlogged property and returns no ticker, unlike Minecraft's shrieker, so its
     * vibration listener is never ticked.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(SHRIEKING, BlockStateProperties.CAN_SUMMON); }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SculkShriekerBlockEntity(pos, state); }
}
