/*
 * Defines a vault block whose block entity is DeepVaultBlockEntity and which awards a mod
 * advancement when the deep key opens it. useItemOn passes the interaction to the standard vault
 * logic unchanged. If the item was the deep key, the action was consumed and the player is
 * server-side, it grants every remaining criterion of the "unlock_the_depths" advancement.
 * getTicker routes client and server levels to the matching static tick method of the block
 * entity.
 */
package net.jalleza.darkness.blocks;

import com.mojang.serialization.MapCodec;

import net.jalleza.darkness.blocks.entity.DeepVaultBlockEntity;
import net.jalleza.darkness.init.ModBlockEntities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.VaultBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

public class DeepVaultBlock extends VaultBlock {
    /**
     * Typed as MapCodec<VaultBlock> so it fits the inherited codec() return type while still
     * constructing a DeepVaultBlock from properties.
     */
    public static final MapCodec<VaultBlock> CODEC = simpleCodec(DeepVaultBlock::new);
    private static final Identifier OPEN_DEEP_VAULT_ADVANCEMENT =
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "unlock_the_depths");

    public DeepVaultBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<VaultBlock> codec() {
        return CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DeepVaultBlockEntity(pos, state);
    }

    @Override
    public InteractionResult useItemOn(
            ItemStack stack,
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hitResult
    ) {
        // Compared before delegating, because the delegated use can consume the held key and a
        // spent stack would no longer match; a key whose components differ from a fresh one, such
        // as a renamed key, does not count.
        boolean usedDeepKey = ItemStack.isSameItemSameComponents(stack, new ItemStack(ModItems.DEEP_KEY.get()));
        InteractionResult result = super.useItemOn(stack, state, level, pos, player, hand, hitResult);

        // consumesAction filters out passes and failures, and the ServerPlayer check restricts
        // awarding to the server side.
        if (usedDeepKey && result.consumesAction() && player instanceof ServerPlayer serverPlayer) {
            awardOpenDeepVaultAdvancement(serverPlayer);
        }

        return result;
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<T> type
    ) {
        // createTickerHelper returns a ticker only when the requested type is DEEP_VAULT and
        // returns null for any other type.
        return level.isClientSide()
                ? createTickerHelper(type, ModBlockEntities.DEEP_VAULT.get(), (innerLevel, pos, blockState, entity) ->
                DeepVaultBlockEntity.clientTick(innerLevel, pos, blockState, entity))
                : createTickerHelper(type, ModBlockEntities.DEEP_VAULT.get(), (innerLevel, pos, blockState, entity) ->
                DeepVaultBlockEntity.serverTick(innerLevel, pos, blockState, entity));
    }

    /**
     * Completes the advancement outright by awarding each criterion still missing, whatever those
     * criteria are; if no advancement with that id is loaded, it returns without doing anything.
     */
    private static void awardOpenDeepVaultAdvancement(ServerPlayer player) {
        AdvancementHolder advancement = player.level().getServer()
                .getAdvancements()
                .get(OPEN_DEEP_VAULT_ADVANCEMENT);

        if (advancement == null) {
            return;
        }

        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
        for (String criterion : progress.getRemainingCriteria()) {
            player.getAdvancements().award(advancement, criterion);
        }
    }
}
