/*
 * Runs a sculk takeover around a position and entity, plus a smaller immediate variant. execute
 * acts only for a server player who has one advancement but not another and carries neither totem.
 * A deep dark biome or any sculk-tagged block within 24 blocks ends it in a sonic boom. Otherwise
 * it may find spots for 8 to 24 patches and schedule each on a staggered delay as lightning,
 * catalyst, shrieker and sensor, then particles and a summoned mob, before darkening the player
 * and granting an advancement. awakenArea places up to three patches at once, triggers their
 * shriekers and may summon a warden; both paths convert nearby blocks through adaptEnvironment.
 */
package net.jalleza.darkness.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.SpawnUtil;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SculkShriekerBlock;
import net.minecraft.world.level.block.SculkVeinBlock;
import net.minecraft.world.level.block.entity.SculkCatalystBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only static methods and constants, so calls share no state except the world they are
 * given; delayed work captures its coordinates and entity in lambdas.
 */
public class ApocalypticWasteland
{

	/**
	 * Used by awakenArea both as the horizontal scatter range for extra shriekers and as the
	 * vertical search span and conversion radius.
	 */
	private static final int AWAKEN_RADIUS = 8;
	/**
	 * Total spreader charge for one awakened patch, split across its seeded vein cursors, for
	 * example 300 / 8 = 37 each.
	 */
	private static final int AWAKEN_CATALYST_CHARGE = 300;
	/**
	 * Compared as a square (4096) against squared distances, so no square root is taken per
	 * player.
	 */
	private static final double AWAKENING_DARKNESS_RADIUS = 64.0;
	/**
	 * Effect duration in ticks, so 120 gives 6 seconds of darkness.
	 */
	private static final int AWAKENING_DARKNESS_DURATION = 120;

	/**
	 * Works in phases: gate checks, a sculk proximity check, a random start, a placement search,
	 * then scheduled placement. Only a ServerPlayer can pass the first gate, because all three
	 * advancement flags fall back to false for any other entity, so other callers get no effect at
	 * all.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity)
	{
		// Each flag falls back to false when the entity is not a ServerPlayer or its level is not
		// a ServerLevel, so the advancement lookup only runs server-side.
		boolean curseIsTriggered = entity instanceof ServerPlayer player ? player.level() instanceof ServerLevel ? player.getAdvancements().getOrStartProgress(player.level().getServer().getAdvancements().get(Identifier.parse("the_darkness_will_find_you:there_is_no_way_back"))).isDone() : false : false;
		boolean curseIsDefeated = entity instanceof ServerPlayer player ? player.level() instanceof ServerLevel ? player.getAdvancements().getOrStartProgress(player.level().getServer().getAdvancements().get(Identifier.parse("the_darkness_will_find_you:sweet_dreams_again"))).isDone() : false : false;
		// Once set, this flag makes the event start on every later call, skipping the random roll.
		boolean hidWell = entity instanceof ServerPlayer player ? player.level() instanceof ServerLevel ? player.getAdvancements().getOrStartProgress(player.level().getServer().getAdvancements().get(Identifier.parse("the_darkness_will_find_you:you_hid_well"))).isDone() : false : false;

		if (curseIsTriggered && !curseIsDefeated)
		{
			// Holding either totem anywhere in the inventory cancels the whole event with no sonic
			// boom or message.
			if (entity instanceof Player player && (player.getInventory().contains(new ItemStack(ModItems.CURSED_TOTEM.get())) || player.getInventory().contains(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()))))
			{
				return;
			}

			// Inside a deep dark biome the event is replaced by a sonic boom, and no blocks are
			// placed.
			if (world.getBiome(BlockPos.containing(x, y, z)).is(Identifier.parse("deep_dark")))
			{
				SonicBoom.execute(world, x, y, z, entity);
				return;
			}

			// Scans a sphere of radius 24 around the event position and stops at the first
			// sculk-tagged block found. The int casts truncate toward zero, so for x = -10.5 the X
			// range runs from -34 to 14.
			Vec3 center = new Vec3(x, y, z);
			TagKey<Block> sculk = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:sculk"));
			// Roughly 49 × 49 × 49 (about 117,000) positions are examined in the worst case before
			// the event can go ahead.
			for (int blockX = (int) x - 24; blockX <= x + 24; blockX++)
			{
				for (int blockY = (int) y + 24; blockY >= y - 24; blockY--)
				{
					for (int blockZ = (int) z - 24; blockZ <= z + 24; blockZ++)
					{
						double distanceToCenter = center.distanceTo(new Vec3(blockX, blockY, blockZ));
						// Skips the corners of the cube so only blocks within the true sphere
						// count.
						if (distanceToCenter > 24)
						{
							continue;
						}

						BlockPos blockPos = BlockPos.containing(blockX, blockY, blockZ);
						BlockState blockState = world.getBlockState(blockPos);
						if (blockState.is(sculk))
						{
							// Nearby sculk turns the event into a sonic boom plus a delayed
							// warning, and ends the call before any random roll.
							SonicBoom.execute(world, x, y, z, entity);
							// Show the overlay message after a short delay
							TDWFYMod.queueServerWork(35, () ->
							{
								if (entity instanceof Player player && !player.level().isClientSide())
									player.sendOverlayMessage(Component.literal("You may not rest now, there is sculk nearby"));
							});
							return;
						}
					}
				}
			}

			// The roll draws 1 to 100 inclusive, so a configured value of 25 starts the event for
			// draws 1 to 25 (25%). A value of 0 never starts it and 100 or more always does;
			// hidWell bypasses the roll.
			boolean startApocalypticWastelandEvent = hidWell || Mth.nextInt(RandomSource.create(), 1, 100) <= Config.apocalypticWastelandEventProbability.get();
			if (!startApocalypticWastelandEvent)
				return;

			TagKey<Block> sculkCatalystReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:sculk_catalyst_replaceable"));
			TagKey<Block> sculkSensorAndShriekerReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:sculk_sensor_and_shrieker_replaceable"));

			// Target patch count is drawn from 8 to 24 inclusive, but failed attempts are retried
			// under a shared budget of 200, so fewer may be placed.
			int supposedToBeSpawned = Mth.nextInt(RandomSource.create(), 8, 24);
			// Each success takes the next free index, because a failure steps i back, so placed
			// patches always carry indices 0 to successfullySpawned - 1. The final delay relies on
			// this.
			int successfullySpawned = 0;
			int retries = 0;
			for (int i = 0; i < supposedToBeSpawned; i++)
			{
				// Each axis offset is 6 to 24 with a random sign, so every patch sits at least 6
				// blocks away on both X and Z, for example (+11, -7).
				int sculkOffsetX = Mth.nextInt(RandomSource.create(), 6, 24);
				int sculkOffsetZ = Mth.nextInt(RandomSource.create(), 6, 24);
				sculkOffsetX = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? sculkOffsetX : -sculkOffsetX;
				sculkOffsetZ = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? sculkOffsetZ : -sculkOffsetZ;

				final int sculkX = (int) x + sculkOffsetX;
				final int sculkZ = (int) z + sculkOffsetZ;

				// The sensor column is 1 to 3 blocks from the shrieker on each axis, with an
				// independent sign.
				int sculkSensorOffsetX = Mth.nextInt(RandomSource.create(), 1, 3);
				int sculkSensorOffsetZ = Mth.nextInt(RandomSource.create(), 1, 3);
				sculkSensorOffsetX = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? sculkSensorOffsetX : -sculkSensorOffsetX;
				sculkSensorOffsetZ = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? sculkSensorOffsetZ : -sculkSensorOffsetZ;

				final int sculkSensorX = sculkX + sculkSensorOffsetX;
				final int sculkSensorZ = sculkZ + sculkSensorOffsetZ;

				// The mob column is 3 to 5 blocks from the shrieker on each axis, so it never
				// shares the shrieker or catalyst column.
				int mobOffsetX = Mth.nextInt(RandomSource.create(), 3, 5);
				int mobOffsetZ = Mth.nextInt(RandomSource.create(), 3, 5);
				mobOffsetX = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? mobOffsetX : -mobOffsetX;
				mobOffsetZ = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? mobOffsetZ : -mobOffsetZ;

				final int mobX = sculkX + mobOffsetX;
				final int mobZ = sculkZ + mobOffsetZ;

				// -64 acts as a "not found" marker for all three heights, and each later search
				// runs only while the earlier ones succeeded.
				int volatileSculkY = -64;
				int volatileSculkSensorY = -64;
				int volatileMobY = -64;
				// Get the next free/suitable block position
				for (int j = 0; j <= 20; j++)
				{
					// Searches outward from the event height, trying j above before j below, up to
					// 20 blocks each way. A spot needs two non-occluding blocks (shrieker spot and
					// head room), the spot in the shrieker tag, and an occluding catalyst-tagged
					// block beneath. 320 is the upper height bound checked here.
					if (((int) y + j + 1 < 320) && !world.getBlockState(BlockPos.containing(sculkX, (int) y + j + 1, sculkZ)).canOcclude() && !world.getBlockState(BlockPos.containing(sculkX, (int) y + j, sculkZ)).canOcclude() && world.getBlockState(BlockPos.containing(sculkX, (int) y + j, sculkZ)).is(sculkSensorAndShriekerReplaceable) && world.getBlockState(BlockPos.containing(sculkX, (int) y + j - 1, sculkZ)).canOcclude() && world.getBlockState(BlockPos.containing(sculkX, (int) y + j - 1, sculkZ)).is(sculkCatalystReplaceable))
					{
						volatileSculkY = (int) y + j;
						break;
					}
					// The downward case skips j = 0, which the upward case already covered, and
					// also refuses bedrock as the catalyst block. Keeping y - j - 1 above -64
					// keeps the catalyst inside the bottom bound.
					if (j != 0 && ((int) y - j - 1 > -64) && !world.getBlockState(BlockPos.containing(sculkX, (int) y - j + 1, sculkZ)).canOcclude() && !world.getBlockState(BlockPos.containing(sculkX, (int) y - j, sculkZ)).canOcclude() && world.getBlockState(BlockPos.containing(sculkX, (int) y - j, sculkZ)).is(sculkSensorAndShriekerReplaceable) && !world.getBlockState(BlockPos.containing(sculkX, (int) y - j - 1, sculkZ)).is(Blocks.BEDROCK) && world.getBlockState(BlockPos.containing(sculkX, (int) y - j - 1, sculkZ)).canOcclude() && world.getBlockState(BlockPos.containing(sculkX, (int) y - j - 1, sculkZ)).is(sculkCatalystReplaceable))
					{
						volatileSculkY = (int) y - j;
						break;
					}
				}

				// The sensor search is centred on the shrieker height found above, not on the
				// event height, and spans only 4 blocks each way.
				if (volatileSculkY != -64)
				{
					// Get the next free/suitable block position
					for (int j = 0; j <= 4; j++)
					{
						// The sensor spot may be an occluding block if it is in the shrieker tag,
						// so it can replace that block. Its floor must occlude and must not itself
						// be in that tag.
						if ((volatileSculkY + j + 1 < 320) && !world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY + j + 1, sculkSensorZ)).canOcclude() && (!world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY + j, sculkSensorZ)).canOcclude() || world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY + j, sculkSensorZ)).is(sculkSensorAndShriekerReplaceable)) && world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY + j - 1, sculkSensorZ)).canOcclude() && !world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY + j - 1, sculkSensorZ)).is(sculkSensorAndShriekerReplaceable))
						{
							volatileSculkSensorY = volatileSculkY + j;
							break;
						}

						if (j != 0 && (volatileSculkY - j - 1 > -64) && !world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY - j + 1, sculkSensorZ)).canOcclude() && (!world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY - j, sculkSensorZ)).canOcclude() || world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY - j, sculkSensorZ)).is(sculkSensorAndShriekerReplaceable)) && world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY - j - 1, sculkSensorZ)).canOcclude() && !world.getBlockState(BlockPos.containing(sculkSensorX, volatileSculkY - j - 1, sculkSensorZ)).is(sculkSensorAndShriekerReplaceable))
						{
							volatileSculkSensorY = volatileSculkY - j;
							break;
						}
					}
				}

				// The mob needs only two free blocks over a solid floor; no tags are checked, so
				// any solid floor near the patch height will do.
				if (volatileSculkY != -64 && volatileSculkSensorY != -64)
				{
					// Get the next free/suitable block position
					for (int j = 0; j <= 4; j++)
					{
						if ((volatileSculkY + j + 1 < 320) && !world.getBlockState(BlockPos.containing(mobX, volatileSculkY + j + 1, mobZ)).canOcclude() && !world.getBlockState(BlockPos.containing(mobX, volatileSculkY + j, mobZ)).canOcclude() && world.getBlockState(BlockPos.containing(mobX, volatileSculkY + j - 1, mobZ)).canOcclude())
						{
							volatileMobY = volatileSculkY + j;
							break;
						}

						if (j != 0 && (volatileSculkY - j - 1 > -64) && !world.getBlockState(BlockPos.containing(mobX, volatileSculkY - j + 1, mobZ)).canOcclude() && !world.getBlockState(BlockPos.containing(mobX, volatileSculkY - j, mobZ)).canOcclude() && world.getBlockState(BlockPos.containing(mobX, volatileSculkY - j - 1, mobZ)).canOcclude())
						{
							volatileMobY = volatileSculkY - j;
							break;
						}
					}
				}

				// All three heights must be found, otherwise the attempt counts as a retry.
				if (volatileMobY != -64 && volatileSculkSensorY != -64 && volatileSculkY != -64)
				{
					// Copied into finals so the scheduled lambdas can capture them.
					final int sculkY = volatileSculkY;
					final int sculkSensorY = volatileSculkSensorY;
					final int mobY = volatileMobY;

					// Each patch is delayed by its index so the patches appear one after another
					TDWFYMod.queueServerWork(i * 17 + 52, () ->
					{
						// Creates the lightning visually at the position where the mob will be spawned
						if (world instanceof ServerLevel serverLevel)
						{
							// Visual-only, so the bolt shows and sounds but does no damage and
							// lights no fires.
							LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(serverLevel, EntitySpawnReason.MOB_SUMMONED);
							bolt.snapTo(mobX, mobY, mobZ, 0.0F, 0.0F);
							bolt.setVisualOnly(true);
							serverLevel.addFreshEntity(bolt);
						}

						// Adapt the sculk patch where it will be spawned
						adaptEnvironment(world, sculkX, sculkY, sculkZ);
						// Place the catalyst
						BlockPos blockPos = BlockPos.containing(sculkX, sculkY - 1, sculkZ);
						// The catalyst goes one block under the shrieker spot, replacing the
						// catalyst-tagged floor found by the search.
						world.setBlock(blockPos, Blocks.SCULK_CATALYST.defaultBlockState(), 3);
						// The cast assumes the catalyst block entity exists right after setBlock
						// on this world.
						SculkCatalystBlockEntity catalyst = (SculkCatalystBlockEntity) world.getBlockEntity(blockPos);
						// Seeds spread from the mob position with a charge of 500, so sculk grows
						// where the mob will appear.
						catalyst.getListener().getSculkSpreader().addCursors(BlockPos.containing(mobX, mobY, mobZ), 500);

						// Place the shrieker
						blockPos = BlockPos.containing(sculkX, sculkY, sculkZ);
						BlockState blockState = Blocks.SCULK_SHRIEKER.defaultBlockState();
						// The property is looked up by its name and set through a raw Property,
						// which is why the result needs the BlockState cast.
						Property property = blockState.getBlock().getStateDefinition().getProperty("can_summon");
						blockState = (BlockState) blockState.setValue(property, true);
						world.setBlock(blockPos, blockState, 3);
						// Place the sensor
						world.setBlock(BlockPos.containing(sculkSensorX, sculkSensorY, sculkSensorZ), Blocks.SCULK_SENSOR.defaultBlockState(), 3);

						// Sequence per patch is lightning and blocks, then particles 17 later,
						// then the mob another 17 later, so the mob appears 34 after its patch.
						TDWFYMod.queueServerWork(17, () ->
						{
							if (world instanceof ServerLevel serverLevel)
							{
								// Visually brings forth the mob
								serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, mobX, mobY, mobZ, 50, 1, 1, 1, 0);

								// Spawn the mob after the particles
								TDWFYMod.queueServerWork(17, () ->
								{
									Monster mob = null;
									EntityType<?> type = null;
									// Each of the five mob types has an equal 1-in-5 chance.
									int randomValue = Mth.nextInt(RandomSource.create(), 1, 5);
									if (randomValue == 1)
										type = Entities.SCULK_PIG.get();
									else if (randomValue == 2)
										type = Entities.SCULK_COW.get();
									else if (randomValue == 3)
										type = Entities.SCULK_CAT.get();
									else if (randomValue == 4)
										type = Entities.SHACKLED.get();
									else if (randomValue == 5)
										type = Entities.SPREADER.get();
									// The cast to Monster assumes every listed type spawns a
									// Monster.
									mob = (Monster) type.spawn(serverLevel, BlockPos.containing(mobX, mobY, mobZ), EntitySpawnReason.MOB_SUMMONED);
									// The mob is aimed at the event position x, y, z, not at where
									// the entity stands now. The yaw subtracts 90 because a
									// Minecraft yaw of 0 faces +Z, while atan2(dz, dx) = 0 points
									// along +X. For example, with deltaX > 0 and deltaZ = 0 the
									// yaw is -90, facing +X.
									double deltaX = x - mobX;
									// Pitch is the negated elevation angle, so a target above the
									// mob gives a negative pitch (looking up). For example, deltaY
									// = 5 over a horizontal distance of 5 gives -45 degrees.
									double deltaY = y - mobY;
									double deltaZ = z - mobZ;
									double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
									mob.setXRot(Mth.wrapDegrees((float) (-(Mth.atan2(deltaY, horizontalDistance) * Mth.RAD_TO_DEG))));
									mob.setYRot(Mth.wrapDegrees((float) (Mth.atan2(deltaZ, deltaX) * Mth.RAD_TO_DEG) - 90F));
									mob.setYHeadRot(mob.getYRot());
									// Matching the previous-tick rotations to the new ones stops
									// the first frame from interpolating from the spawn rotation.
									mob.xRotO = mob.getXRot();
									mob.yRotO = mob.getYRot();
									// Living non-players are always targeted, but a player is
									// targeted only in survival mode, so creative, adventure and
									// spectator players are left alone.
									if (entity instanceof LivingEntity livingEntity && (!(entity instanceof ServerPlayer player) || player.gameMode.getGameModeForPlayer() == GameType.SURVIVAL))
										mob.setTarget(livingEntity);
								});
							}
						});
					});
					// Counted at scheduling time, so the count covers patches whose placement is
					// still pending.
					successfullySpawned++;
				}
				else
				{
					// The budget is shared across all patches, not per patch, so 200 failures end
					// the search even if some patches succeeded.
					retries++;
					if (retries >= 200)
						break;

					// Stepping i back retries the same index with fresh random offsets.
					i--;
				}
			}

			// With n patches, the last one is placed at (n - 1) × 17 + 52 = 17n + 35, which is
			// where the darkness step below is timed.
			if (successfullySpawned > 0)
			{
				// Unlike the patch work, the sonic boom fires right away, while the patches are
				// still queued.
				SonicBoom.execute(world, x, y, z, entity);

				// Converts the area around the player as well, at the same 35 offset used by the
				// closing darkness step.
				TDWFYMod.queueServerWork(35, () ->
				{
					// Adapt the environment around the player as well
					adaptEnvironment(world, (int) x, (int) y, (int) z);
				});

				// Apply the darkness and grant the advancement once all patches have been placed
				TDWFYMod.queueServerWork(successfullySpawned * 17 + 35, () ->
				{
					// This runs successfullySpawned * 17 + 35 after the call, e.g. 171 for 8
					// patches, right after the last patch is placed. The 200 ticks of darkness
					// last 10 seconds.
					if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
						livingEntity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200, 0, false, false, true));

					if (entity instanceof ServerPlayer player)
					{
						// Grant the advancement
						AdvancementHolder advancement = player.level().getServer().getAdvancements().get(Identifier.parse("the_darkness_will_find_you:apocalyptic_wasteland"));
						AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
						// Only the still-missing criteria are awarded, which finishes a partly
						// earned advancement without granting the same criterion twice.
						if (!progress.isDone())
							for (String criteria : progress.getRemainingCriteria())
								player.getAdvancements().award(advancement, criteria);
					}
				});

				// A suppressed command source with all permissions runs the vanilla weather
				// command at the event position, so no output reaches chat.
				if (world instanceof ServerLevel serverLevel)
					serverLevel.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, serverLevel, PermissionSet.ALL_PERMISSIONS, "", Component.literal(""), serverLevel.getServer(), null).withSuppressedOutput(), "weather thunder");
			}
			else if (hidWell)
			{
				// A player who already hid well gets only a sonic boom when no patch fits, not the
				// advancement again.
				SonicBoom.execute(world, x, y, z, entity);
			}
			else if (entity instanceof ServerPlayer player)
			{
				// Awards an advancement if the player hid well, which means nothing
				// happened
				AdvancementHolder advancement = player.level().getServer().getAdvancements().get(Identifier.parse("the_darkness_will_find_you:you_hid_well"));
				// Reaching this branch means the event started but all 200 retries failed.
				// Granting this advancement makes every later call start the event without the
				// roll.
				AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
				for (String criteria : progress.getRemainingCriteria())
					player.getAdvancements().award(advancement, criteria);
			}
		}
	}

	/**
	 * Returns true when at least one shrieker spot is found, even if the world is not a
	 * ServerLevel and nothing is placed. Unlike execute, everything is placed immediately rather
	 * than scheduled.
	 */
	public static boolean awakenArea(LevelAccessor world, int x, int y, int z, Entity entity)
	{
		RandomSource random = RandomSource.create();
		TagKey<Block> sculkCatalystReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:sculk_catalyst_replaceable"));
		TagKey<Block> sculkSensorAndShriekerReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:sculk_sensor_and_shrieker_replaceable"));
		List<BlockPos> shriekerPositions = new ArrayList<>();

		// Makes at most 36 tries and stops at 3 spots.
		for (int i = 0; i < 36 && shriekerPositions.size() < 3; i++)
		{
			// While no spot has been found the offsets stay 0, so the centre column is searched.
			// Random offsets within ±8 are used only after the first hit.
			int offsetX = shriekerPositions.isEmpty() ? 0 : Mth.nextInt(random, -AWAKEN_RADIUS, AWAKEN_RADIUS);
			int offsetZ = shriekerPositions.isEmpty() ? 0 : Mth.nextInt(random, -AWAKEN_RADIUS, AWAKEN_RADIUS);
			// Rejects offsets outside the circle of radius 8 (64 = 8²). Rejected draws still use
			// up one of the 36 tries.
			if (offsetX * offsetX + offsetZ * offsetZ > 64)
				continue;

			// Positions are not deduplicated, so two tries landing on the same column add the same
			// spot twice.
			BlockPos shriekerPos = findSculkPatchSurface(world, x + offsetX, y, z + offsetZ, AWAKEN_RADIUS, sculkCatalystReplaceable, sculkSensorAndShriekerReplaceable);
			if (shriekerPos != null)
				shriekerPositions.add(shriekerPos.immutable());
		}

		if (shriekerPositions.isEmpty())
			return false;

		if (world instanceof ServerLevel level)
		{
			LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.MOB_SUMMONED);
			bolt.snapTo(x + 0.5, y, z + 0.5, 0.0F, 0.0F);
			bolt.setVisualOnly(true);
			level.addFreshEntity(bolt);

			// Converts the area before the patches are placed, so catalysts, shriekers and sensors
			// overwrite converted blocks rather than being converted themselves.
			adaptEnvironment(world, x, y, z, AWAKEN_RADIUS);

			// All patches must be placed before any shrieker is triggered, because
			// triggerAwakenedShrieker does nothing unless a shrieker is already at the position.
			shriekerPositions.forEach(shriekerPos -> placeAwakenedSculkPatch(world, shriekerPos, AWAKEN_CATALYST_CHARGE, sculkCatalystReplaceable, sculkSensorAndShriekerReplaceable));
			shriekerPositions.forEach(shriekerPos -> triggerAwakenedShrieker(level, shriekerPos, entity));
			// Only the first spot, the centre-column hit, may summon a warden, and the darkness
			// pulse happens only if one actually spawns.
			trySummonWardenFromShrieker(level, shriekerPositions.get(0)).ifPresent(warden -> applyAwakeningDarkness(level, warden));

			level.sendParticles(ParticleTypes.SCULK_SOUL, x + 0.5, y + 0.5, z + 0.5, 80, 2.0, 1.0, 2.0, 0.03);
		}
		return true;
	}

	public static boolean canAwakenArea(LevelAccessor world, int x, int y, int z)
	{
		TagKey<Block> sculkCatalystReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:sculk_catalyst_replaceable"));
		TagKey<Block> sculkSensorAndShriekerReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:sculk_sensor_and_shrieker_replaceable"));
		// Uses the same centre-column search as awakenArea's first try, so true here means
		// awakenArea will find at least one spot in the same world state.
		return findSculkPatchSurface(world, x, y, z, AWAKEN_RADIUS, sculkCatalystReplaceable, sculkSensorAndShriekerReplaceable) != null;
	}

	private static void triggerAwakenedShrieker(ServerLevel level, BlockPos shriekerPos, Entity entity)
	{
		BlockState state = level.getBlockState(shriekerPos);
		// Returns early for a missing shrieker or one that is already shrieking, so a second call
		// does not restart its timer.
		if (!state.is(Blocks.SCULK_SHRIEKER) || state.getValue(SculkShriekerBlock.SHRIEKING))
			return;

		// Flag 2 sends the state change to clients without a neighbour update.
		level.setBlock(shriekerPos, state.setValue(SculkShriekerBlock.SHRIEKING, true), 2);
		// Schedules the block's own tick 90 ticks later, which is when the shrieker's tick logic
		// next runs for this position.
		level.scheduleTick(shriekerPos, state.getBlock(), 90);
		level.levelEvent(3007, shriekerPos, 0);
		// The shriek game event carries the entity as its source, so listeners can react to it.
		level.gameEvent(GameEvent.SHRIEK, shriekerPos, GameEvent.Context.of(entity));
	}

	private static Optional<Warden> trySummonWardenFromShrieker(ServerLevel level, BlockPos shriekerPos)
	{
		// Respects peaceful difficulty and the warden spawning game rule, returning empty in
		// either case.
		if (level.getDifficulty() == Difficulty.PEACEFUL || !level.getGameRules().get(GameRules.SPAWN_WARDENS))
			return Optional.empty();

		// Makes up to 20 spawn tries within 5 blocks horizontally and 6 vertically, placing the
		// warden on top of solid ground.
		return SpawnUtil.trySpawnMob(EntityTypes.WARDEN, EntitySpawnReason.TRIGGERED, level, shriekerPos, 20, 5, 6, SpawnUtil.Strategy.ON_TOP_OF_COLLIDER, false);
	}

	private static void applyAwakeningDarkness(ServerLevel level, Warden warden)
	{
		double radiusSqr = AWAKENING_DARKNESS_RADIUS * AWAKENING_DARKNESS_RADIUS;
		// Affects every player in the level within 64 blocks of the warden, not only the
		// triggering entity.
		level.getPlayers(target -> target.distanceToSqr(warden) <= radiusSqr).forEach(player -> player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, AWAKENING_DARKNESS_DURATION, 0, false, false, true)));
	}

	/**
	 * Public form with a fixed radius of 24, used by execute's scheduled work.
	 */
	public static void adaptEnvironment(LevelAccessor world, int x, int y, int z)
	{
		adaptEnvironment(world, x, y, z, 24);
	}

	/**
	 * Converts blocks inside a sphere through a chain of tags in which the first matching tag
	 * decides the replacement. Beyond two-thirds of the radius, blocks are skipped at random so
	 * the edge fades out.
	 */
	private static void adaptEnvironment(LevelAccessor world, int x, int y, int z, int radius)
	{
		// Blocks in this tag are never changed, whatever other tags they carry.
		TagKey<Block> notReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:not_replaceable"));
		TagKey<Block> deepslateReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:deepslate_replaceable"));
		TagKey<Block> cobbledDeepslateReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:cobbled_deepslate_replaceable"));
		TagKey<Block> deepslateTilesReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:deepslate_tiles_replaceable"));
		TagKey<Block> deepslateTileStairsReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:deepslate_tile_stairs_replaceable"));
		TagKey<Block> deepslateTileWallReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:deepslate_tile_wall_replaceable"));
		TagKey<Block> deepslateTileSlabReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:deepslate_tile_slab_replaceable"));
		TagKey<Block> deepslateBricksReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:deepslate_bricks_replaceable"));
		TagKey<Block> deepslateBrickStairsReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:deepslate_brick_stairs_replaceable"));
		TagKey<Block> deepslateBrickWallReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:deepslate_brick_wall_replaceable"));
		TagKey<Block> deepslateBrickSlabReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:deepslate_brick_slab_replaceable"));
		TagKey<Block> polishedDeepslateReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:polished_deepslate_replaceable"));
		TagKey<Block> chiseledDeepslateReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:chiseled_deepslate_replaceable"));
		TagKey<Block> soulWallTorchReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:soul_wall_torch_replaceable"));
		TagKey<Block> soulTorchReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:soul_torch_replaceable"));
		TagKey<Block> soulLanternReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:soul_lantern_replaceable"));
		TagKey<Block> soulCampfireReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:soul_campfire_replaceable"));

		TagKey<Block> grayWoolReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:gray_wool_replaceable"));
		TagKey<Block> grayCarpetReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:gray_carpet_replaceable"));

		TagKey<Block> lavaReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:lava_replaceable"));
		TagKey<Block> airReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:air_replaceable"));
		// Doors are detected through the vanilla doors tag and handled separately below.
		TagKey<Block> door = TagKey.create(Registries.BLOCK, Identifier.parse("minecraft:doors"));
		Vec3 center = new Vec3(x, y, z);
		// Integer maths, so radius 24 gives 16 and radius 8 gives 5 (16 / 3 truncated).
		int fadeStart = (radius * 2) / 3;
		for (int blockX = x - radius; blockX <= x + radius; blockX++)
		{
			for (int blockY = y + radius; blockY >= y - radius; blockY--)
			{
				for (int blockZ = z - radius; blockZ <= z + radius; blockZ++)
				{
					double distanceToCenter = center.distanceTo(new Vec3(blockX, blockY, blockZ));
					if (distanceToCenter > radius)
					{
						continue;
					}

					// One draw from 0 to 100 serves both the fade test and the choice of variant
					// below.
					int randomValue = Mth.nextInt(RandomSource.create(), 0, 100);
					if (distanceToCenter > fadeStart)
					{
						// A block passes when (radius - distance) × 12 ≥ randomValue. At radius 24
						// and distance 20, 48 passes for 49 of 101 draws (about 49%); at distance
						// 23.5 only 0 to 6 pass. Passing blocks near the rim therefore carry small
						// draws and more often get the cracked or cobbled variants.
						if (((radius - distanceToCenter) * 12) < randomValue)
						{
							continue;
						}
					}
					BlockPos blockPos = BlockPos.containing(blockX, blockY, blockZ);
					BlockState blockState = world.getBlockState(blockPos);
					// Air is skipped before the tag chain, so conversion never fills empty space.
					if (blockState.is(Blocks.AIR) || blockState.is(notReplaceable))
						continue;

					Block newBlock = null;
					if (blockState.is(deepslateReplaceable))
					{
						// Inside the fade zone this gives 2 of 101 draws infested deepslate, 8
						// cobbled deepslate, and the rest plain deepslate.
						if (randomValue < 10)
						{
							if (randomValue < 2)
								newBlock = Blocks.INFESTED_DEEPSLATE;
							else
								newBlock = Blocks.COBBLED_DEEPSLATE;
						}
						else
						{
							newBlock = Blocks.DEEPSLATE;
						}
					}
					else if (blockState.is(cobbledDeepslateReplaceable))
					{
						newBlock = randomValue < 10 ? Blocks.DEEPSLATE : Blocks.COBBLED_DEEPSLATE;
					}
					else if (blockState.is(deepslateTilesReplaceable))
					{
						newBlock = randomValue < 10 ? Blocks.CRACKED_DEEPSLATE_TILES : Blocks.DEEPSLATE_TILES;
					}
					else if (blockState.is(deepslateTileStairsReplaceable))
					{
						newBlock = Blocks.DEEPSLATE_TILE_STAIRS;
					}
					else if (blockState.is(deepslateTileWallReplaceable))
					{
						newBlock = Blocks.DEEPSLATE_TILE_WALL;
					}
					else if (blockState.is(deepslateTileSlabReplaceable))
					{
						newBlock = Blocks.DEEPSLATE_TILE_SLAB;
					}
					else if (blockState.is(chiseledDeepslateReplaceable) && Config.replaceFunctionalBlocks.get())
					{
						newBlock = Blocks.CHISELED_DEEPSLATE;
					}
					else if (blockState.is(deepslateBricksReplaceable))
					{
						newBlock = randomValue < 10 ? Blocks.CRACKED_DEEPSLATE_BRICKS : Blocks.DEEPSLATE_BRICKS;
					}
					else if (blockState.is(deepslateBrickStairsReplaceable))
					{
						newBlock = Blocks.DEEPSLATE_BRICK_STAIRS;
					}
					else if (blockState.is(deepslateBrickWallReplaceable))
					{
						newBlock = Blocks.DEEPSLATE_BRICK_WALL;
					}
					else if (blockState.is(deepslateBrickSlabReplaceable))
					{
						newBlock = Blocks.DEEPSLATE_BRICK_SLAB;
					}
					else if (blockState.is(polishedDeepslateReplaceable))
					{
						newBlock = Blocks.POLISHED_DEEPSLATE;
					}
					else if (blockState.is(soulWallTorchReplaceable))
					{
						newBlock = Blocks.SOUL_WALL_TORCH;
					}
					else if (blockState.is(soulTorchReplaceable))
					{
						newBlock = Blocks.SOUL_TORCH;
					}
					else if (blockState.is(soulLanternReplaceable))
					{
						newBlock = Blocks.SOUL_LANTERN;
					}
					else if (blockState.is(soulCampfireReplaceable))
					{
						newBlock = Blocks.SOUL_CAMPFIRE;
					}
					else if (blockState.is(grayWoolReplaceable))
					{
						newBlock = Blocks.WOOL.gray();
					}
					else if (blockState.is(grayCarpetReplaceable))
					{
						newBlock = Blocks.CARPET.gray();
					}
					else if (blockState.is(lavaReplaceable))
					{
						newBlock = Blocks.LAVA;
					}
					else if (blockState.is(airReplaceable) && !blockState.is(Blocks.WATER))
					{
						newBlock = Blocks.AIR;
					}

					if (newBlock != null)
					{
						BlockState newBlockState = newBlock.defaultBlockState();

						// Copy state properties if they exist
						newBlockState = copyProperties(blockState, newBlockState);

						// Non-door blocks are set directly; doors are replaced only on a
						// ServerLevel, so in other worlds they are left as they are.
						if (!blockState.is(door))
						{
							world.setBlock(blockPos, newBlockState, 3);
						}
						else if (world instanceof ServerLevel serverLevel)
						{
							// Disables tile drops while replacing the door so no items are spawned,
							// then puts the server's own setting back
							boolean blockDrops = serverLevel.getGameRules().get(GameRules.BLOCK_DROPS);
							serverLevel.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, serverLevel, PermissionSet.ALL_PERMISSIONS, "", Component.literal(""), serverLevel.getServer(), null).withSuppressedOutput(), "gamerule doTileDrops false");
							world.setBlock(blockPos, newBlockState, 3);
							serverLevel.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, serverLevel, PermissionSet.ALL_PERMISSIONS, "", Component.literal(""), serverLevel.getServer(), null).withSuppressedOutput(), "gamerule doTileDrops " + blockDrops);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the shrieker spot, with the catalyst spot one block below, or null. It applies the
	 * same up-first, then-down rule as execute's inline search, with the radius as the vertical
	 * span.
	 */
	private static BlockPos findSculkPatchSurface(LevelAccessor world, int x, int y, int z, int radius, TagKey<Block> sculkCatalystReplaceable, TagKey<Block> sculkSensorAndShriekerReplaceable)
	{
		for (int j = 0; j <= radius; j++)
		{
			// Needs two non-occluding blocks, the lower one in the shrieker tag, over an occluding
			// catalyst-tagged floor, checked at j above before j below.
			if ((y + j + 1 < 320) && !world.getBlockState(BlockPos.containing(x, y + j + 1, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + j, z)).canOcclude() && world.getBlockState(BlockPos.containing(x, y + j, z)).is(sculkSensorAndShriekerReplaceable) && world.getBlockState(BlockPos.containing(x, y + j - 1, z)).canOcclude() && world.getBlockState(BlockPos.containing(x, y + j - 1, z)).is(sculkCatalystReplaceable))
				return BlockPos.containing(x, y + j, z);

			// j = 0 is tested only in the upward case; the downward case also refuses bedrock as
			// the floor.
			if (j != 0 && (y - j - 1 > -64) && !world.getBlockState(BlockPos.containing(x, y - j + 1, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y - j, z)).canOcclude() && world.getBlockState(BlockPos.containing(x, y - j, z)).is(sculkSensorAndShriekerReplaceable) && !world.getBlockState(BlockPos.containing(x, y - j - 1, z)).is(Blocks.BEDROCK) && world.getBlockState(BlockPos.containing(x, y - j - 1, z)).canOcclude() && world.getBlockState(BlockPos.containing(x, y - j - 1, z)).is(sculkCatalystReplaceable))
				return BlockPos.containing(x, y - j, z);
		}

		return null;
	}

	private static void placeAwakenedSculkPatch(LevelAccessor world, BlockPos shriekerPos, int catalystCharge, TagKey<Block> sculkCatalystReplaceable, TagKey<Block> sculkSensorAndShriekerReplaceable)
	{
		// Order matters: the catalyst goes first so its block entity exists for the cursors, veins
		// are grown next, and the shrieker is set afterwards, replacing any vein grown at its own
		// position.
		BlockPos catalystPos = shriekerPos.below();
		world.setBlock(catalystPos, Blocks.SCULK_CATALYST.defaultBlockState(), 3);
		if (world.getBlockEntity(catalystPos) instanceof SculkCatalystBlockEntity catalyst)
		{
			List<BlockPos> cursorPositions = seedSculkVeins(world, shriekerPos, sculkCatalystReplaceable, sculkSensorAndShriekerReplaceable);
			// Without any seeded veins, the full charge goes to a single cursor above the
			// shrieker.
			if (cursorPositions.isEmpty())
			{
				catalyst.getListener().getSculkSpreader().addCursors(shriekerPos.above(), catalystCharge);
			}
			else
			{
				// Divides the charge evenly, so 300 over 8 cursors gives 37 each and over 7 gives
				// 42; the floor of 1 guards small charges.
				int chargePerCursor = Math.max(1, catalystCharge / cursorPositions.size());
				for (BlockPos cursorPos : cursorPositions)
				{
					catalyst.getListener().getSculkSpreader().addCursors(cursorPos, chargePerCursor);
				}
			}
		}

		BlockState shriekerState = Blocks.SCULK_SHRIEKER.defaultBlockState();
		Property property = shriekerState.getBlock().getStateDefinition().getProperty("can_summon");
		shriekerState = (BlockState) shriekerState.setValue(property, true);
		world.setBlock(shriekerPos, shriekerState, 3);

		// A patch without a valid sensor spot is still placed, just without a sensor.
		BlockPos sensorPos = findNearbySensorPos(world, shriekerPos, sculkSensorAndShriekerReplaceable);
		if (sensorPos != null)
		{
			world.setBlock(sensorPos, Blocks.SCULK_SENSOR.defaultBlockState(), 3);
		}
	}

	/**
	 * Grows sculk veins on up to 8 positions in a 9 × 5 × 9 box around the shrieker spot (405
	 * positions) and returns them as spreader start points. The scan order is X, then Z, then Y
	 * ascending.
	 */
	private static List<BlockPos> seedSculkVeins(LevelAccessor world, BlockPos center, TagKey<Block> sculkCatalystReplaceable, TagKey<Block> sculkSensorAndShriekerReplaceable)
	{
		List<BlockPos> cursorPositions = new ArrayList<>();
		for (int offsetX = -4; offsetX <= 4; offsetX++)
		{
			for (int offsetZ = -4; offsetZ <= 4; offsetZ++)
			{
				for (int offsetY = -2; offsetY <= 2; offsetY++)
				{
					// The check runs before each position, so the scan ends as soon as 8 veins
					// exist.
					if (cursorPositions.size() >= 8)
						return cursorPositions;

					BlockPos veinPos = center.offset(offsetX, offsetY, offsetZ);
					BlockState veinState = world.getBlockState(veinPos);
					// A vein can only go where the current block is in the shrieker tag, for
					// example an open spot.
					if (!veinState.is(sculkSensorAndShriekerReplaceable))
						continue;

					// Direction.values() runs down, up, north, south, west, east, so a floor is
					// tried first and each position gets at most one vein face.
					for (Direction supportDirection : Direction.values())
					{
						BlockPos supportPos = veinPos.relative(supportDirection);
						BlockState supportState = world.getBlockState(supportPos);
						// The supporting block must be in both the vanilla sculk-replaceable tag
						// and the custom catalyst tag.
						if (!supportState.is(BlockTags.SCULK_REPLACEABLE) || !supportState.is(sculkCatalystReplaceable))
							continue;

						if (SculkVeinBlock.regrow(world, veinPos, veinState, List.of(supportDirection)))
						{
							// The position is recorded only if regrow reports success, so cursors
							// start only where a vein exists.
							cursorPositions.add(veinPos.immutable());
							break;
						}
					}
				}
			}
		}

		return cursorPositions;
	}

	/**
	 * Looks for the first sensor spot within a horizontal Manhattan distance of 1 to 3 and 2
	 * blocks up or down, returning null if there is none.
	 */
	private static BlockPos findNearbySensorPos(LevelAccessor world, BlockPos shriekerPos, TagKey<Block> sculkSensorAndShriekerReplaceable)
	{
		for (int offsetX = -2; offsetX <= 2; offsetX++)
		{
			for (int offsetZ = -2; offsetZ <= 2; offsetZ++)
			{
				// Excludes the shrieker's own column (distance 0) and the far corners of the 5 × 5
				// square (distance 4).
				if (Math.abs(offsetX) + Math.abs(offsetZ) == 0 || Math.abs(offsetX) + Math.abs(offsetZ) > 3)
					continue;

				for (int offsetY = -2; offsetY <= 2; offsetY++)
				{
					BlockPos pos = shriekerPos.offset(offsetX, offsetY, offsetZ);
					// Same rule as execute's sensor search: open above, the spot itself open or in
					// the shrieker tag, and a solid floor that is not in that tag.
					if (!world.getBlockState(pos.above()).canOcclude() && (!world.getBlockState(pos).canOcclude() || world.getBlockState(pos).is(sculkSensorAndShriekerReplaceable)) && world.getBlockState(pos.below()).canOcclude() && !world.getBlockState(pos.below()).is(sculkSensorAndShriekerReplaceable))
						return pos;
				}
			}
		}

		return null;
	}

	/**
	 * Copies each source property value onto the same-named property of the target, if the target
	 * has one. For example, stairs keep their facing and half, while a property the target lacks
	 * is dropped.
	 */
	private static BlockState copyProperties(BlockState source, BlockState target)
	{
		for (Property.Value<?> entry : source.getValues().toList())
		{
			Property property = target.getBlock().getStateDefinition().getProperty(entry.property().getName());
			if (property != null && target.getValue(property) != null)
			{
				try
				{
					// The raw Property and Comparable casts let values of any type through; a
					// value the target property rejects throws and is skipped, leaving the
					// target's default.
					target = (BlockState) target.setValue(property, (Comparable) entry.value());
				}
				catch (Exception ignored)
				{
					// Keeps target default property values if types mismatch across block families
				}
			}
		}
		return target;
	}

}
