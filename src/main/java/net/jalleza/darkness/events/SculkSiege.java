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
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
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

public class SculkSiege {
    public static void execute(LivingEntity summoner, LivingEntity target, int sculkSiegeEventType, boolean summonedByMob) {
        LevelAccessor world = summoner.level();
        // probability
        if (sculkSiegeEventType == 0) {
            // The scheduled event goes on only in the 20-tick window that starts at day time 18000
            // (midnight), which PlayerTick's 20-tick check hits once per night, whatever offset
            // from the game time a sleep or a time change leaves.
            long timeOfDay = summoner.level().getDefaultClockTime() % 24000;
            if (timeOfDay < 18000 || timeOfDay >= 18000 + 20) return;
            // A roll above the configured sculkSiegeEventProbability cancels the event, so a
            // higher setting makes sieges more frequent.
            if (Mth.nextInt(RandomSource.create(), 1, 100) > (int) Config.sculkSiegeEventProbability.get()) return;
        }

        // charged totem
        if (!summonedByMob && summoner instanceof ServerPlayer _plr && _plr == target) {
            if (_plr.getInventory().contains(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()))) {
                ItemStack _setstack = new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
                // Removes at most one matching item, compared by item only.
                _plr.getInventory().clearOrCountMatchingItems(stackPredicate -> _setstack.getItem() == stackPredicate.getItem(), 1, _plr.inventoryMenu.getCraftSlots());
                _plr.sendOverlayMessage(Component.literal("Charged Totem of Darkness has protected you"));
                summoner.level().playSound(null, BlockPos.containing(summoner.position()), (SoundEvent) BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
                ModNetworking.sendTotemActivation(_plr, true);
                // After the delay the player always gets one totem back: a burned one if the roll
                // hits, otherwise the charged one again.
                TDWFYMod.queueServerWork(52, () -> {
                    // A roll at or below totemBurningProbability burns the totem.
                    boolean doBurn = Mth.nextDouble(RandomSource.create(), 0, 100) <= (int) Config.totemBurningProbability.get();
                    ItemStack sStack = doBurn ? new ItemStack(ModItems.BURNED_TOTEM_OF_DARKNESS.get()) : new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
                    sStack.setCount(1);
                    _plr.getInventory().placeItemBackInInventory(sStack);
                    if (doBurn) {
                        summoner.level().playSound(null, BlockPos.containing(summoner.position()), (SoundEvent) BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.blaze.burn")), SoundSource.NEUTRAL, 3, 1);
                    }
                });
                return;
            }
        }
        // cursed totem
        if (!summonedByMob && summoner instanceof ServerPlayer _plr && _plr == target) {
            if (_plr.getInventory().contains(new ItemStack(ModItems.CURSED_TOTEM.get()))) {
                ItemStack _setstack = new ItemStack(ModItems.CURSED_TOTEM.get());
                _plr.getInventory().clearOrCountMatchingItems(stackPredicate -> _setstack.getItem() == stackPredicate.getItem(), 1, _plr.inventoryMenu.getCraftSlots());
                _plr.sendOverlayMessage(Component.literal("Cursed Totem has protected you"));
                summoner.level().playSound(null, BlockPos.containing(summoner.position()), (SoundEvent) BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
                ModNetworking.sendTotemActivation(_plr, false);
                return;
            }
        }

        // 1: random mobs, 2: sculk catalyst, 3: random mobs & sculk catalyst
        if (sculkSiegeEventType == 0) {
            // A scheduled event (type 0) resolves here to one of types 1 to 3.
            sculkSiegeEventType = Mth.nextInt(RandomSource.create(), 1, 3);
        }
        // mobs
        if (sculkSiegeEventType == 1 || sculkSiegeEventType == 3) {
            int supposedToBeSpawned = Mth.nextInt(RandomSource.create(), 4, 12);
            int artificialCounter = 0;
            for (int index0 = 0; index0 < supposedToBeSpawned; index0++) {
                // location
                int mob_x_offset = Mth.nextInt(RandomSource.create(), 3, 12);
                int mob_z_offset = Mth.nextInt(RandomSource.create(), 3, 12);
                // Each offset keeps a magnitude of 3 to 12 on its axis, so mobs never appear
                // within 2 blocks of the summoner along either axis.
                mob_x_offset = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? mob_x_offset : -mob_x_offset;
                mob_z_offset = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? mob_z_offset : -mob_z_offset;
                int mob_x = (int) summoner.getX() + mob_x_offset;
                int mob_z = (int) summoner.getZ() + mob_z_offset;
                // -64 marks that no spawn spot has been found yet.
                int mob_y_tmp = -64;
                // search up to 4 blocks up and down for two free blocks above a solid one
                for (int index1 = 0; index1 <= 4; index1++) {
                    // Offset 0 is tried only by this upward branch; the else branch skips it so
                    // the same height is not tested twice.
                    if (summoner.getY() + index1 + 1 < 320 && !(world.getBlockState(BlockPos.containing(mob_x, summoner.getY() + index1 + 1, mob_z))).canOcclude() && !(world.getBlockState(BlockPos.containing(mob_x, summoner.getY() + index1, mob_z))).canOcclude() && (world.getBlockState(BlockPos.containing(mob_x, summoner.getY() + index1 - 1, mob_z))).canOcclude()) {
                        mob_y_tmp = (int) summoner.getY() + index1;
                        break;
                    } else if (index1 != 0 && summoner.getY() - index1 - 1 > -64 && !(world.getBlockState(BlockPos.containing(mob_x, summoner.getY() - index1 + 1, mob_z))).canOcclude() && !(world.getBlockState(BlockPos.containing(mob_x, summoner.getY() - index1, mob_z))).canOcclude() && (world.getBlockState(BlockPos.containing(mob_x, summoner.getY() - index1 - 1, mob_z))).canOcclude()) {
                        mob_y_tmp = (int) summoner.getY() - index1;
                        break;
                    }
                }
                // A column with no spot does not use up a spawn: the index is retried. After 200
                // failed columns in total the loop stops, so fewer mobs may spawn than rolled.
                if (mob_y_tmp == -64) {
                    artificialCounter++;
                    if (artificialCounter >= 200) break;
                    else index0--;
                    continue;
                }
                // Copied into a variable the delayed lambdas can capture.
                int mob_y = mob_y_tmp;
                // particles
                if (world instanceof ServerLevel _level) {
                    // Particles appear first, and the mob spawns 17 queued units after them.
                    TDWFYMod.queueServerWork(6, () -> {
                        _level.sendParticles(ParticleTypes.SCULK_SOUL, mob_x, mob_y, mob_z, 50, 1, 1, 1, 0);
                        TDWFYMod.queueServerWork(17, () -> {
                            Monster mob = null;
                            int mob_num = Mth.nextInt(RandomSource.create(), 1, 5);
                            EntityType<?> entityToSpawn = null;

                            if (mob_num == 1) entityToSpawn = Entities.SCULK_PIG.get();
                            else if (mob_num == 2) entityToSpawn = Entities.SCULK_COW.get();
                            else if (mob_num == 3) entityToSpawn = Entities.SCULK_CAT.get();
                            else if (mob_num == 4) entityToSpawn = Entities.SHACKLED.get();
                            else if (mob_num == 5) entityToSpawn = Entities.SPREADER.get();

                            if (entityToSpawn != null) {
                                Entity mob_ent = entityToSpawn.spawn(_level, BlockPos.containing(mob_x, mob_y, mob_z), EntitySpawnReason.MOB_SUMMONED);
                                mob = (Monster) mob_ent;
                            }

                            // facing summoner
                            double dx = summoner.getX() - mob_x;
                            double dy = summoner.getY() - mob_y;
                            double dz = summoner.getZ() - mob_z;
                            double dxz = Math.sqrt(dx * dx + dz * dz);

                            // Pitch comes from the height difference over the horizontal distance.
                            // Yaw comes from atan2 of dz and dx, shifted by 90 degrees.
                            mob.setXRot(Mth.wrapDegrees((float) (-(Mth.atan2(dy, dxz) * (180F / (float) Math.PI)))));
                            mob.setYRot(Mth.wrapDegrees((float) (Mth.atan2(dz, dx) * (180F / (float) Math.PI)) - 90.0F));
                            mob.setYHeadRot(mob.getYRot());
                            mob.xRotO = mob.getXRot();
                            mob.yRotO = mob.getYRot();

                            // players are only targeted in survival mode
                            if (target != null && (!(target instanceof ServerPlayer _plr) || _plr.gameMode.getGameModeForPlayer() == GameType.SURVIVAL)) {
                                mob.setTarget(target);
                            }
                        });
                    });
                }
            }
        }

        // catalyst
        if (sculkSiegeEventType == 2 || sculkSiegeEventType == 3) {
            TagKey<Block> sculkCatalystReplaceable = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:sculk_catalyst_replaceable"));
            // location
            int sculk_x_tmp;
            int sculk_y_tmp = -64;
            int sculk_x = -64;
            int sculk_y = -64;
            int sculk_z = -64;
            // Up to 100 random columns are tried. Unlike the mob offsets, these can be 0, so the
            // column under the summoner is possible.
            for (int index0 = 0; index0 < 100; index0++) {
                int sculk_x_offset = Mth.nextInt(RandomSource.create(), 0, 4);
                int sculk_z_offset = Mth.nextInt(RandomSource.create(), 0, 4);
                sculk_x_offset = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? sculk_x_offset : -sculk_x_offset;
                sculk_z_offset = Mth.nextInt(RandomSource.create(), 0, 1) == 0 ? sculk_z_offset : -sculk_z_offset;
                sculk_x = (int) summoner.getX() + sculk_x_offset;
                sculk_z = (int) summoner.getZ() + sculk_z_offset;
                sculk_x_tmp = sculk_x;
                // search up to 4 blocks up and down for a replaceable solid block with a free block above
                for (int index1 = 0; index1 <= 4; index1++) {
                    if (summoner.getY() + index1 + 1 < 320 && !(world.getBlockState(BlockPos.containing(sculk_x_tmp, summoner.getY() + index1 + 1, sculk_z))).canOcclude() && (world.getBlockState(BlockPos.containing(sculk_x_tmp, summoner.getY() + index1, sculk_z))).canOcclude() && (world.getBlockState(BlockPos.containing(sculk_x_tmp, summoner.getY() + index1, sculk_z))).is(sculkCatalystReplaceable)) {
                        sculk_y_tmp = (int) summoner.getY() + index1;
                        break;
                    } else if (index1 != 0 && summoner.getY() - index1 > -64 && !(world.getBlockState(BlockPos.containing(sculk_x_tmp, summoner.getY() - index1 + 1, sculk_z))).canOcclude() && (world.getBlockState(BlockPos.containing(sculk_x_tmp, summoner.getY() - index1, sculk_z))).canOcclude() && !world.getBlockState(BlockPos.containing(sculk_x_tmp, summoner.getY() - index1, sculk_z)).is(Blocks.BEDROCK) && (world.getBlockState(BlockPos.containing(sculk_x_tmp, summoner.getY() - index1, sculk_z))).is(sculkCatalystReplaceable)) {
                        sculk_y_tmp = (int) summoner.getY() - index1;
                        break;
                    }
                }
                // sculk_y_tmp is only set just before a break, so -64 here means this column
                // failed.
                if (sculk_y_tmp == -64) continue;
                sculk_y = sculk_y_tmp;
                break;
            }
            // If no column fits, no catalyst is placed. Mobs already queued by type 3 still spawn.
            if (sculk_y == -64) return;
            // placement
            BlockPos pos = BlockPos.containing(sculk_x, sculk_y, sculk_z);
            world.setBlock(pos, Blocks.SCULK_CATALYST.defaultBlockState(), 3);
            SculkCatalystBlockEntity catalyst = (SculkCatalystBlockEntity) world.getBlockEntity(pos);
            // Scans a 5×5×5 cube around the catalyst, 125 positions at most. For each non-solid
            // block resting on a solid one, it passes that position and 10 to addCursors.
            for (int index2 = sculk_x - 2; index2 <= sculk_x + 2; index2++) {
                for (int index3 = sculk_y + 2; index3 >= sculk_y - 2; index3--) {
                    for (int index4 = sculk_z - 2; index4 <= sculk_z + 2; index4++) {
                        if (!(world.getBlockState(BlockPos.containing(index2, index3, index4))).canOcclude() && (world.getBlockState(BlockPos.containing(index2, index3 - 1, index4))).canOcclude())
                            catalyst.getListener().getSculkSpreader().addCursors(BlockPos.containing(index2, index3, index4), 10);
                    }
                }
            }
        }
    }
}
