/*
 * Runs a sculk siege against a target. A scheduled call first has to fall in a midnight window and
 * pass a configured chance roll. A charged or cursed totem held by a player who summoned the siege
 * on themself can then cancel it. Otherwise the method spawns sculk mobs scattered around the
 * summoner, places a sculk catalyst seeded with spreading cursors nearby, or does both. Mob spawns
 * are delayed through TDWFYMod.queueServerWork, so particles appear first and the mobs arrive
 * later, turned toward the summoner and set on the target.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.network.ModNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SculkCatalystBlockEntity;

/**
 * Holds only a static entry point, and nothing is kept between calls.
 */
public class SculkSiege {
    /**
     * A sculkSiegeEventType of 0 means a scheduled roll that picks the kind itself, while 1, 2 or
     * 3 force mobs, a catalyst or both; target may be null, and then spawned mobs get no target.
     */
    public static void execute(LivingEntity summoner, LivingEntity target, int sculkSiegeEventType, boolean summonedByMob) {
        // The summoner's level is used for every block read and write below.
        LevelAccessor world = summoner.level();
        // probability
        if (sculkSiegeEventType == 0) {
            // The scheduled event goes on only in the 20-tick window that starts at day time 18000
            // (midnight), which PlayerTick's 20-tick check hits once per night, whatever offset
            // from the game time a sleep or a time change leaves.
            long timeOfDay = summoner.level().getDefaultClockTime() % 24000;
            // Example: a day time of 18005 passes, while 17999 or 18020 returns with no siege.
            if (timeOfDay < 18000 || timeOfDay >= 18000 + 20) return;
            // Rolls 1 to 100 inclusive and goes on only when the roll is at most the configured
            // probability, so a value of 25 lets about one midnight in four through; forced types
            // skip both checks.
            if (Mth.nextInt(RandomSource.create(), 1, 100) > Config.sculkSiegeEventProbability.get()) return;
        }

        // charged totem
        if (!summonedByMob && summoner instanceof ServerPlayer player && player == target) {
            if (player.getInventory().contains(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()))) {
                ItemStack stackToRemove = new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
                // Removes at most one matching item, with the craft slots searched as well.
                player.getInventory().clearOrCountMatchingItems(stack -> stackToRemove.getItem() == stack.getItem(), 1, player.inventoryMenu.getCraftSlots());
                player.sendOverlayMessage(Component.literal("Charged Totem of Darkness has protected you"));
                summoner.level().playSound(null, BlockPos.containing(summoner.position()), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
                ModNetworking.sendTotemActivation(player, true);
                // After 52 ticks the totem comes back: a roll of 0 to 100 at or under
                // totemBurningProbability returns a burned totem with a burn sound, otherwise the
                // charged totem itself is returned.
                TDWFYMod.queueServerWork(52, () -> {
                    boolean doBurn = Mth.nextDouble(RandomSource.create(), 0, 100) <= Config.totemBurningProbability.get();
                    ItemStack stackToSet = doBurn ? new ItemStack(ModItems.BURNED_TOTEM_OF_DARKNESS.get()) : new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
                    stackToSet.setCount(1);
                    player.getInventory().placeItemBackInInventory(stackToSet);
                    if (doBurn) {
                        summoner.level().playSound(null, BlockPos.containing(summoner.position()), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.blaze.burn")), SoundSource.NEUTRAL, 3, 1);
                    }
                });
                // Returning here cancels the whole siege, so a cursed totem is left untouched.
                return;
            }
        }
        // cursed totem
        if (!summonedByMob && summoner instanceof ServerPlayer player && player == target) {
            // Reached only when no charged totem was found, and here the cursed totem is consumed
            // with nothing given back.
            if (player.getInventory().contains(new ItemStack(ModItems.CURSED_TOTEM.get()))) {
                ItemStack stackToRemove = new ItemStack(ModItems.CURSED_TOTEM.get());
                player.getInventory().clearOrCountMatchingItems(stack -> stackToRemove.getItem() == stack.getItem(), 1, player.inventoryMenu.getCraftSlots());
                player.sendOverlayMessage(Component.literal("Cursed Totem has protected you"));
                summoner.level().playSound(null, BlockPos.containing(summoner.position()), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
                ModNetworking.sendTotemActivation(player, false);
                // Like the charged totem, this skips every spawn and placement below.
                return;
            }
        }

        // 1: random mobs, 2: sculk catalyst, 3: random mobs & sculk catalyst
        if (sculkSiegeEventType == 0) {
            // A scheduled siege picks mobs, catalyst or both with equal odds.
            sculkSiegeEventType = Mth.nextInt(RandomSource.create(), 1, 3);
        }
        // mobs
        if (sculkSiegeEventType == 1 || sculkSiegeEventType == 3) {
            // Aims for 4 to 12 mobs, and a position with no standing room does not count because i
            // is stepped back.
            int supposedToBeSpawned = Mth.nextInt(RandomSource.create(), 4, 12);
            // retries counts failures over the whole loop and is never reset, so after 200 failed
            // positions in total the loop stops with fewer mobs than planned.
            int retries = 0;
            for (int i = 0; i < supposedToBeSpawned; i++) {
                // location
                int mob_x_offset = Mth.nextInt(RandomSource.create(), 3, 12);
                int mob_z_offset = Mth.nextInt(RandomSource.create(), 3, 12);
                // Each axis offset ends up 3 to 12 blocks away in either direction; for example a
                // roll of 7 with a sign roll of 1 gives -7.
                mob_x_offset = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? mob_x_offset : -mob_x_offset;
                mob_z_offset = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? mob_z_offset : -mob_z_offset;
                int mob_x = (int) summoner.getX() + mob_x_offset;
                int mob_z = (int) summoner.getZ() + mob_z_offset;
                int mob_y_tmp = -64;
                // search up to 4 blocks up and down for two free blocks above a solid one
                for (int yOffset = 0; yOffset <= 4; yOffset++) {
                    // At each step the upward spot is tried before the downward one, so the
                    // nearest level wins and ties go up; yOffset 0 is only tried upward because
                    // both would test the same spot.
                    if (summoner.getY() + yOffset + 1 < 320 && !(world.getBlockState(BlockPos.containing(mob_x, summoner.getY() + yOffset + 1, mob_z))).canOcclude() && !(world.getBlockState(BlockPos.containing(mob_x, summoner.getY() + yOffset, mob_z))).canOcclude() && (world.getBlockState(BlockPos.containing(mob_x, summoner.getY() + yOffset - 1, mob_z))).canOcclude()) {
                        mob_y_tmp = (int) summoner.getY() + yOffset;
                        break;
                    } else if (yOffset != 0 && summoner.getY() - yOffset - 1 > -64 && !(world.getBlockState(BlockPos.containing(mob_x, summoner.getY() - yOffset + 1, mob_z))).canOcclude() && !(world.getBlockState(BlockPos.containing(mob_x, summoner.getY() - yOffset, mob_z))).canOcclude() && (world.getBlockState(BlockPos.containing(mob_x, summoner.getY() - yOffset - 1, mob_z))).canOcclude()) {
                        mob_y_tmp = (int) summoner.getY() - yOffset;
                        break;
                    }
                }
                // -64 marks that no spot was found for this position.
                if (mob_y_tmp == -64) {
                    retries++;
                    if (retries >= 200) break;
                    else i--;
                    continue;
                }
                // mob_y_tmp is reassigned, so this effectively final copy is what the delayed
                // lambdas can capture.
                int mob_y = mob_y_tmp;
                // particles
                if (world instanceof ServerLevel serverLevel) {
                    // Particles show after 6 ticks and the mob 17 ticks after that, 23 ticks after
                    // the call.
                    TDWFYMod.queueServerWork(6, () -> {
                        serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, mob_x, mob_y, mob_z, 50, 1, 1, 1, 0);
                        TDWFYMod.queueServerWork(17, () -> {
                            Monster mob = null;
                            // Each of the five mob types has an equal chance.
                            int mob_num = Mth.nextInt(RandomSource.create(), 1, 5);
                            EntityType<?> entityToSpawn = null;

                            if (mob_num == 1) entityToSpawn = Entities.SCULK_PIG.get();
                            else if (mob_num == 2) entityToSpawn = Entities.SCULK_COW.get();
                            else if (mob_num == 3) entityToSpawn = Entities.SCULK_CAT.get();
                            else if (mob_num == 4) entityToSpawn = Entities.SHACKLED.get();
                            else if (mob_num == 5) entityToSpawn = Entities.SPREADER.get();

                            if (entityToSpawn != null) {
                                mob = (Monster) entityToSpawn.spawn(serverLevel, BlockPos.containing(mob_x, mob_y, mob_z), EntitySpawnReason.MOB_SUMMONED);
                            }

                            // facing summoner
                            double dx = summoner.getX() - mob_x;
                            double dy = summoner.getY() - mob_y;
                            double dz = summoner.getZ() - mob_z;
                            // dxz is the horizontal distance, so the pitch comes from the height
                            // difference over it.
                            double dxz = Math.sqrt(dx * dx + dz * dz);

                            mob.setXRot(Mth.wrapDegrees((float) (-(Mth.atan2(dy, dxz) * (180F / (float) Math.PI)))));
                            // Example: a summoner 5 blocks toward +x gives dx 5, dz 0, atan2 0 and
                            // a yaw of -90, which faces +x where yaw 0 faces +z.
                            mob.setYRot(Mth.wrapDegrees((float) (Mth.atan2(dz, dx) * (180F / (float) Math.PI)) - 90.0F));
                            mob.setYHeadRot(mob.getYRot());
                            // Setting the previous-tick rotations as well keeps the mob from
                            // turning in from its spawn rotation.
                            mob.xRotO = mob.getXRot();
                            mob.yRotO = mob.getYRot();

                            // players are only targeted in survival mode
                            if (target != null && (!(target instanceof ServerPlayer player) || player.gameMode.getGameModeForPlayer() == GameType.SURVIVAL)) {
                                mob.setTarget(target);
                            }
                        });
                    });
                }
            }
        }

        // catalyst
        if (sculkSiegeEventType == 2 || sculkSiegeEventType == 3) {
            // Only blocks in this block tag may be replaced by the catalyst.
            TagKey<Block> sculkCatalystReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:sculk_catalyst_replaceable"));
            // location
            int sculk_y_tmp = -64;
            // -64 in these variables means no spot has been found, and sculk_y keeps it if all 100
            // tries fail.
            int sculk_x = -64;
            int sculk_y = -64;
            int sculk_z = -64;
            for (int i = 0; i < 100; i++) {
                // Offsets are 0 to 4 on each axis, so the catalyst lands in a 9 by 9 area centred
                // on the summoner, possibly right beneath it.
                int sculk_x_offset = Mth.nextInt(RandomSource.create(), 0, 4);
                int sculk_z_offset = Mth.nextInt(RandomSource.create(), 0, 4);
                sculk_x_offset = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? sculk_x_offset : -sculk_x_offset;
                sculk_z_offset = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? sculk_z_offset : -sculk_z_offset;
                sculk_x = (int) summoner.getX() + sculk_x_offset;
                sculk_z = (int) summoner.getZ() + sculk_z_offset;
                // search up to 4 blocks up and down for a replaceable solid block with a free block above
                for (int yOffset = 0; yOffset <= 4; yOffset++) {
                    if (summoner.getY() + yOffset + 1 < 320 && !(world.getBlockState(BlockPos.containing(sculk_x, summoner.getY() + yOffset + 1, sculk_z))).canOcclude() && (world.getBlockState(BlockPos.containing(sculk_x, summoner.getY() + yOffset, sculk_z))).canOcclude() && (world.getBlockState(BlockPos.containing(sculk_x, summoner.getY() + yOffset, sculk_z))).is(sculkCatalystReplaceable)) {
                        sculk_y_tmp = (int) summoner.getY() + yOffset;
                        break;
                    } else if (yOffset != 0 && summoner.getY() - yOffset > -64 && !(world.getBlockState(BlockPos.containing(sculk_x, summoner.getY() - yOffset + 1, sculk_z))).canOcclude() && (world.getBlockState(BlockPos.containing(sculk_x, summoner.getY() - yOffset, sculk_z))).canOcclude() && !world.getBlockState(BlockPos.containing(sculk_x, summoner.getY() - yOffset, sculk_z)).is(Blocks.BEDROCK) && (world.getBlockState(BlockPos.containing(sculk_x, summoner.getY() - yOffset, sculk_z))).is(sculkCatalystReplaceable)) {
                        sculk_y_tmp = (int) summoner.getY() - yOffset;
                        break;
                    }
                }
                // A failed try leaves sculk_y_tmp at -64 and moves on to a new x and z, while the
                // first success breaks out.
                if (sculk_y_tmp == -64) continue;
                sculk_y = sculk_y_tmp;
                break;
            }
            // With no spot after 100 tries the catalyst part ends here, but any mobs already
            // queued still spawn.
            if (sculk_y == -64) return;
            // placement
            BlockPos pos = BlockPos.containing(sculk_x, sculk_y, sculk_z);
            // Flag 3 updates neighbours and sends the change to clients.
            world.setBlock(pos, Blocks.SCULK_CATALYST.defaultBlockState(), 3);
            // The block entity of the new catalyst is fetched so its sculk spreader can be seeded.
            SculkCatalystBlockEntity catalyst = (SculkCatalystBlockEntity) world.getBlockEntity(pos);
            // Scans a 5×5×5 cube around the catalyst, 125 positions at most. For each non-solid
            // block resting on a solid one, it passes that position and 10 to addCursors.
            for (int blockX = sculk_x - 2; blockX <= sculk_x + 2; blockX++) {
                for (int blockY = sculk_y + 2; blockY >= sculk_y - 2; blockY--) {
                    for (int blockZ = sculk_z - 2; blockZ <= sculk_z + 2; blockZ++) {
                        // Example: around a catalyst at y 64, an air block at y 65 resting on
                        // stone gets a cursor with charge 10, while the stone itself is skipped.
                        if (!(world.getBlockState(BlockPos.containing(blockX, blockY, blockZ))).canOcclude() && (world.getBlockState(BlockPos.containing(blockX, blockY - 1, blockZ))).canOcclude())
                            catalyst.getListener().getSculkSpreader().addCursors(BlockPos.containing(blockX, blockY, blockZ), 10);
                    }
                }
            }
        }
    }
}
