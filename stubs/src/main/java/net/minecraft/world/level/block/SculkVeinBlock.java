// Stand-in for Minecraft's SculkVeinBlock, written for this project: only what the mod calls. A face attaches where the neighbour occludes.
package net.minecraft.world.level.block;

import java.util.Collection;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class SculkVeinBlock extends Block {
    private static final Map<Direction, BooleanProperty> FACES = Map.of(Direction.DOWN, BlockStateProperties.DOWN, Direction.UP, BlockStateProperties.UP, Direction.NORTH, BlockStateProperties.NORTH, Direction.SOUTH, BlockStateProperties.SOUTH, Direction.WEST, BlockStateProperties.WEST, Direction.EAST, BlockStateProperties.EAST);

    public SculkVeinBlock(Properties properties) { super(properties); BlockState state = stateDefinition.any(); for (BooleanProperty face : FACES.values()) state = state.setValue(face, false); registerDefaultState(state); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { FACES.values().forEach(builder::add); }
    public static BooleanProperty getFaceProperty(Direction direction) { return FACES.get(direction); }
    /**
     * The state argument is ignored here, so no waterlogging carries over as in Minecraft, and the
     * result is whatever setBlock returns, whereas Minecraft returns true once any face attached.
     */
    public static boolean regrow(LevelAccessor level, BlockPos pos, BlockState state, Collection<Direction> directions) {
        BlockState vein = Blocks.SCULK_VEIN.defaultBlockState();
        boolean attached = false;
        for (Direction direction : directions) if (level.getBlockState(pos.relative(direction)).canOcclude()) { vein = vein.setValue(getFaceProperty(direction), true); attached = true; }
        return attached && level.setBlock(pos, vein, Block.UPDATE_ALL);
    }
}
