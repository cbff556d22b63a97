/*
 * Registers five blocks under the mod's namespace. Each factory receives the block's identifier
 * and turns it into a block-registry key for setId, which ties the properties to the id being
 * registered. Three blocks start from blank properties and two copy every property of a vanilla
 * block.
 */
package net.jalleza.darkness.init;

import net.jalleza.darkness.blocks.DeepCore;
import net.jalleza.darkness.blocks.DeepVaultBlock;
import net.jalleza.darkness.blocks.SculkCompressorBlock;
import net.jalleza.darkness.blocks.SculkExtractorBlock;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("the_darkness_will_find_you");

    /**
     * Uses the default properties from of(), with no sound, strength or tool rule set here.
     */
    public static final DeferredBlock<DeepCore> DEEP_CORE = REGISTRY.register("deep_core",
            (identifier) -> new DeepCore(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, identifier))));

    /**
     * ofFullCopy takes over the vanilla vault's settings, so hardness and sound follow that block,
     * and only the id is changed.
     */
    public static final DeferredBlock<DeepVaultBlock> DEEP_VAULT = REGISTRY.register("deep_vault",
            (identifier) -> new DeepVaultBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.VAULT).setId(ResourceKey.create(Registries.BLOCK, identifier))
            ));

    /**
     * strength gives destroy time 4 and explosion resistance 8. Light is 10 while the LIT state is
     * true and 0 otherwise, and drops need the correct tool.
     */
    public static final DeferredBlock<SculkExtractorBlock> SCULK_EXTRACTOR = REGISTRY.register("sculk_extractor",
            (identifier) -> new SculkExtractorBlock(
                    BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, identifier))
                            .sound(SoundType.SCULK).strength(4.0f, 8.0f)
                            .lightLevel(state -> state.getValue(SculkExtractorBlock.LIT) ? 10 : 0)
                            .requiresCorrectToolForDrops()
            ));

    /**
     * Tougher than the extractor at 5 and 10, with the same rule of light level 10 while its own
     * LIT property is true.
     */
    public static final DeferredBlock<SculkCompressorBlock> SCULK_COMPRESSOR = REGISTRY.register("sculk_compressor",
            (identifier) -> new SculkCompressorBlock(
                    BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, identifier))
                            .sound(SoundType.SCULK_CATALYST).strength(5f, 10f)
                            .lightLevel(state -> state.getValue(SculkCompressorBlock.LIT) ? 10 : 0)
                            .requiresCorrectToolForDrops()
            ));

    /**
     * Copies the properties of the unaffected stage of vanilla copper's weathering set, so the
     * block uses that block's hardness and sound.
     */
    public static final DeferredBlock<Block> SCULK_BLOCK = REGISTRY.register("sculk_block",
            identifier -> new Block(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.COPPER_BLOCK.weathering().unaffected()).setId(ResourceKey.create(Registries.BLOCK, identifier))
            ));
}
