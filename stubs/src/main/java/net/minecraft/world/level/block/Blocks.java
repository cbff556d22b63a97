// Stand-in for Minecraft's Blocks, written for this project: only the blocks the mod names, each registered under its vanilla id.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    /**
     * Air, water and lava are plain Block here with only noOcclusion set, unlike Minecraft, where
     * air is an AirBlock and the two fluids are LiquidBlock with a level property.
     */
    public static final Block AIR = register("air", Block::new, Properties.of().noOcclusion());
    public static final Block WATER = register("water", Block::new, Properties.of().noOcclusion());
    public static final Block LAVA = register("lava", Block::new, Properties.of().noOcclusion());
    public static final Block BEDROCK = register("bedrock");
    public static final Block DEEPSLATE = register("deepslate");
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate");
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate");
    public static final Block CHISELED_DEEPSLATE = register("chiseled_deepslate");
    public static final Block INFESTED_DEEPSLATE = register("infested_deepslate");
    public static final Block REINFORCED_DEEPSLATE = register("reinforced_deepslate");
    public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks");
    public static final Block CRACKED_DEEPSLATE_BRICKS = register("cracked_deepslate_bricks");
    /**
     * Slabs, stairs and walls here are plain Block with no state properties, so they carry none of
     * the half, facing, shape or waterlogged values that Minecraft's have.
     */
    public static final Block DEEPSLATE_BRICK_SLAB = register("deepslate_brick_slab");
    public static final Block DEEPSLATE_BRICK_STAIRS = register("deepslate_brick_stairs");
    public static final Block DEEPSLATE_BRICK_WALL = register("deepslate_brick_wall");
    public static final Block DEEPSLATE_TILES = register("deepslate_tiles");
    public static final Block CRACKED_DEEPSLATE_TILES = register("cracked_deepslate_tiles");
    public static final Block DEEPSLATE_TILE_SLAB = register("deepslate_tile_slab");
    public static final Block DEEPSLATE_TILE_STAIRS = register("deepslate_tile_stairs");
    public static final Block DEEPSLATE_TILE_WALL = register("deepslate_tile_wall");
    public static final Block SCULK = register("sculk");
    public static final Block SCULK_VEIN = register("sculk_vein", SculkVeinBlock::new, Properties.of().noOcclusion());
    public static final Block SCULK_SENSOR = register("sculk_sensor");
    public static final Block SCULK_CATALYST = register("sculk_catalyst", SculkCatalystBlock::new, Properties.of());
    public static final Block SCULK_SHRIEKER = register("sculk_shrieker", SculkShriekerBlock::new, Properties.of());
    public static final Block SOUL_TORCH = register("soul_torch", Block::new, Properties.of().noOcclusion());
    public static final Block SOUL_WALL_TORCH = register("soul_wall_torch", Block::new, Properties.of().noOcclusion());
    public static final Block SOUL_LANTERN = register("soul_lantern", Block::new, Properties.of().noOcclusion());
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", Block::new, Properties.of().noOcclusion());
    public static final ColoredBlocks WOOL = new ColoredBlocks(register("gray_wool"));
    public static final ColoredBlocks CARPET = new ColoredBlocks(register("gray_carpet"));
    public static final CopperBlockSet COPPER_BLOCK = new CopperBlockSet(new WeatheringCopperBlocks(register("copper_block")));
    public static final Block VAULT = register("vault", VaultBlock::new, Properties.of().noOcclusion());

    private static Block register(String id) { return register(id, Block::new, Properties.of()); }
    private static Block register(String id, Function<Properties, Block> factory, Properties properties) { ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(id)); return Registry.register(BuiltInRegistries.BLOCK, key.identifier(), factory.apply(properties.setId(key))); }
}
