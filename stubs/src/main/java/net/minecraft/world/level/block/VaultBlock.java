// Stand-in for Minecraft's VaultBlock, written for this project: only what the mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class VaultBlock extends BaseEntityBlock {
    public static final MapCodec<VaultBlock> CODEC = simpleCodec(VaultBlock::new);

    public VaultBlock(Properties properties) { super(properties); }
    public MapCodec<VaultBlock> codec() { return CODEC; }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new VaultBlockEntity(pos, state); }
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return level instanceof ServerLevel serverLevel
                ? createTickerHelper(type, BlockEntityType.VAULT, (l, pos, s, vault) -> VaultBlockEntity.Server.tick(serverLevel, pos, s, vault.getConfig(), vault.getServerData(), vault.getSharedData()))
                : createTickerHelper(type, BlockEntityType.VAULT, (l, pos, s, vault) -> VaultBlockEntity.Client.tick(l, pos, s, vault.getClientData(), vault.getSharedData()));
    }
    public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (stack.isEmpty()) return InteractionResult.TRY_WITH_EMPTY_HAND;
        // Minecraft also requires the vault's state to be active before trying the key and answers
        // SUCCESS on the client; this stub has no vault state property and returns SUCCESS_SERVER
        // on both sides.
        if (level instanceof ServerLevel serverLevel && serverLevel.getBlockEntity(pos) instanceof VaultBlockEntity vault) VaultBlockEntity.Server.tryInsertKey(serverLevel, pos, state, vault.getConfig(), vault.getServerData(), vault.getSharedData(), player, stack);
        return InteractionResult.SUCCESS_SERVER;
    }
}
