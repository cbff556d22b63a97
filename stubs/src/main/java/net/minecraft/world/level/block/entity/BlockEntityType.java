// Stand-in for Minecraft's BlockEntityType, written for this project: only what the mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each constant is registered when the class loads and pairs a factory with the blocks it accepts,
 * while create calls the factory and isValid checks the state's block against that set.
 */
public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<SculkCatalystBlockEntity> SCULK_CATALYST = register("sculk_catalyst", SculkCatalystBlockEntity::new, Blocks.SCULK_CATALYST);
    public static final BlockEntityType<SculkShriekerBlockEntity> SCULK_SHRIEKER = register("sculk_shrieker", SculkShriekerBlockEntity::new, Blocks.SCULK_SHRIEKER);
    public static final BlockEntityType<VaultBlockEntity> VAULT = register("vault", VaultBlockEntity::new, Blocks.VAULT);
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Block... validBlocks) { this.factory = factory; this.validBlocks = Set.of(validBlocks); }
    private static <T extends BlockEntity> BlockEntityType<T> register(String id, BlockEntitySupplier<? extends T> factory, Block... blocks) { return Registry.register(BuiltInRegistries.lookup(Registries.BLOCK_ENTITY_TYPE), Identifier.withDefaultNamespace(id), new BlockEntityType<>(factory, blocks)); }
    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
    public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
