/*
 * Registers three block entity types, each linking a block entity constructor to the single block
 * it may be attached to. The blocks are fetched with get() inside the suppliers, so they resolve
 * only when the block entity type registry runs, which happens after blocks exist.
 */
package net.jalleza.darkness.init;

import net.jalleza.darkness.blocks.entity.DeepVaultBlockEntity;
import net.jalleza.darkness.blocks.entity.SculkCompressorBlockEntity;
import net.jalleza.darkness.blocks.entity.SculkExtractorBlockEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "the_darkness_will_find_you");

    /**
     * BlockEntityType takes the factory and the set of valid blocks, and here only the one listed
     * block counts as valid for each type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SculkExtractorBlockEntity>> SCULK_EXTRACTOR = REGISTRY.register("sculk_extractor",
            () -> new BlockEntityType<>(SculkExtractorBlockEntity::new, ModBlocks.SCULK_EXTRACTOR.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DeepVaultBlockEntity>> DEEP_VAULT = REGISTRY.register("deep_vault",
            () -> new BlockEntityType<>(DeepVaultBlockEntity::new, ModBlocks.DEEP_VAULT.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SculkCompressorBlockEntity>> SCULK_COMPRESSOR = REGISTRY.register("sculk_compressor",
            () -> new BlockEntityType<>(SculkCompressorBlockEntity::new, ModBlocks.SCULK_COMPRESSOR.get()));
}
