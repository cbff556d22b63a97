/*
 * Machine block that creates a SculkExtractorBlockEntity and ticks it only on server levels,
 * through the same shared AbstractSculkMachineBlockEntity.serverTick as the compressor; client
 * levels get no ticker.
 */
package net.jalleza.darkness.blocks;

import com.mojang.serialization.MapCodec;

import net.jalleza.darkness.blocks.entity.AbstractSculkMachineBlockEntity;
import net.jalleza.darkness.blocks.entity.SculkExtractorBlockEntity;
import net.jalleza.darkness.init.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class SculkExtractorBlock extends SculkMachineBlock {
    /**
     * Rebuilds the block from its properties alone, so the block carries no other serialized
     * fields.
     */
    public static final MapCodec<SculkExtractorBlock> CODEC = simpleCodec(SculkExtractorBlock::new);

    public SculkExtractorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<SculkExtractorBlock> codec() {
        return CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SculkExtractorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<T> type
    ) {
        // The already-cast serverLevel is handed to the shared tick rather than innerLevel. A null
        // ticker is returned on the client, or whenever the type is not SCULK_EXTRACTOR.
        return level instanceof ServerLevel serverLevel
                ? createTickerHelper(type, ModBlockEntities.SCULK_EXTRACTOR.get(), (innerLevel, pos, blockState, entity) ->
                AbstractSculkMachineBlockEntity.serverTick(serverLevel, pos, blockState, entity))
                : null;
    }
}
