/*
 * Registers one shared spawn rule for five sculk mob types, replacing whatever placement predicate
 * they had before. A spawn is allowed only off Peaceful and only where the biome is in the
 * has/sculk biome tag or the block beneath is in the sculk block tag. Vanilla's generic mob spawn
 * rules must also pass.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.init.Entities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public class RegisterSpawnPlacement {
	public static void registerSpawnPlacement(RegisterSpawnPlacementsEvent event) {
		// Both tag keys are created once per event call and captured by all five lambdas.
		TagKey<Block> sculkBlock = TagKey.create(
				Registries.BLOCK,
				Identifier.parse("the_darkness_will_find_you:sculk")
		);
		TagKey<Biome> sculkBiome = TagKey.create(
				Registries.BIOME,
				Identifier.parse("the_darkness_will_find_you:has/sculk")
		);
		// ON_GROUND placement with the MOTION_BLOCKING_NO_LEAVES heightmap picks surface positions
		// and ignores leaves. REPLACE discards any previously registered predicate instead of
		// combining with it.
		event.register(
				Entities.SCULK_PIG.get(),
				SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> isValidSculkSpawn(entityType, world, reason, pos, random, sculkBiome, sculkBlock),
				RegisterSpawnPlacementsEvent.Operation.REPLACE
		);
		event.register(
				Entities.SCULK_COW.get(),
				SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> isValidSculkSpawn(entityType, world, reason, pos, random, sculkBiome, sculkBlock),
				RegisterSpawnPlacementsEvent.Operation.REPLACE
		);
		event.register(
				Entities.SCULK_CAT.get(),
				SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> isValidSculkSpawn(entityType, world, reason, pos, random, sculkBiome, sculkBlock),
				RegisterSpawnPlacementsEvent.Operation.REPLACE
		);
		event.register(
				Entities.SHACKLED.get(),
				SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> isValidSculkSpawn(entityType, world, reason, pos, random, sculkBiome, sculkBlock),
				RegisterSpawnPlacementsEvent.Operation.REPLACE
		);
		event.register(
				Entities.SPREADER.get(),
				SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> isValidSculkSpawn(entityType, world, reason, pos, random, sculkBiome, sculkBlock),
				RegisterSpawnPlacementsEvent.Operation.REPLACE
		);
	}

	/**
	 * The checks run cheapest first and short-circuit, so on Peaceful nothing else is evaluated.
	 * Either tag test is enough. A mob can spawn on a sculk-tagged block in any biome, or on plain
	 * grass inside a sculk-tagged biome, and only then does checkMobSpawnRules decide.
	 */
	private static <T extends Mob> boolean isValidSculkSpawn(EntityType<T> entityType, ServerLevelAccessor world,
			EntitySpawnReason reason, BlockPos pos, RandomSource random, TagKey<Biome> sculkBiome, TagKey<Block> sculkBlock) {
		return world.getDifficulty() != Difficulty.PEACEFUL
				&& (world.getBiome(pos).is(sculkBiome) || world.getBlockState(pos.below()).is(sculkBlock))
				&& Mob.checkMobSpawnRules(entityType, world, reason, pos, random);
	}
}
