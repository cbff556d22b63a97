package net.jalleza.darkness.events;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SculkCatalystBlockEntity;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class SculkSiege {
    public static void execute(LivingEntity summoner, LivingEntity target, int sculkSiegeEventType) {
        LevelAccessor world = summoner.m_9236_();
        // probability
        if (sculkSiegeEventType == 0) {
            // A remainder of 0 would also pass the next check (0 % 18000 == 0), so it is rejected
            // here first.
            if (world.m_8044_() % 24000 == 0) return;
            // Together with the previous line, the scheduled event goes on only when the value
            // modulo 24000 is exactly 18000. For example, 42000 % 24000 = 18000 and 18000 % 18000
            // = 0, so it passes; 30000 gives 6000 and returns.
            if (world.m_8044_() % 24000 % (24000-6000) != 0) return;
            // A roll above the configured sculkSiegeEventProbability cancels the event, so a
            // higher setting makes sieges more frequent.
            if (Mth.m_216271_(RandomSource.m_216327_(), 1, 100) > (int) Config.sculkSiegeEventProbability.get()) return;
        }

        // charged totem
        if (summoner instanceof ServerPlayer _plr && _plr == target) {
            if (_plr.m_150109_().m_36063_(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()))) {
                ItemStack _setstack = new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
                // Removes at most one matching item, compared by item only.
                _plr.m_150109_().m_36022_(stackPredicate -> _setstack.m_41720_() == stackPredicate.m_41720_(), 1, _plr.f_36095_.m_39730_());
                _plr.m_5661_(Component.m_237113_("Charged Totem of Darkness has protected you"), true);
                summoner.m_9236_().m_5594_(null, BlockPos.m_274446_(summoner.m_20182_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
                Minecraft mc = Minecraft.m_91087_();
                mc.f_91063_.m_109113_(_setstack);
                // After the delay the player always gets one totem back: a burned one if the roll
                // hits, otherwise the charged one again.
                TDWFYMod.queueServerWork(52, () -> {
                    // A roll at or below totemBurningProbability burns the totem.
                    boolean doBurn = Mth.m_216263_(RandomSource.m_216327_(), 0, 100) <= (int) Config.totemBurningProbability.get();
                    ItemStack sStack = doBurn ? new ItemStack(ModItems.BURNED_TOTEM_OF_DARKNESS.get()) : new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
                    sStack.m_41764_(1);
                    ItemHandlerHelper.giveItemToPlayer(_plr, sStack);
                    if (doBurn) {
                        summoner.m_9236_().m_5594_(null, BlockPos.m_274446_(summoner.m_20182_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.burn")), SoundSource.NEUTRAL, 3, 1);
                    }
                });
                return;
            }
        }
        // cursed totem
        if (summoner instanceof ServerPlayer _plr && _plr == target) {
            if (_plr.m_150109_().m_36063_(new ItemStack(ModItems.CURSED_TOTEM.get()))) {
                ItemStack _setstack = new ItemStack(ModItems.CURSED_TOTEM.get());
                _plr.m_150109_().m_36022_(stackPredicate -> _setstack.m_41720_() == stackPredicate.m_41720_(), 1, _plr.f_36095_.m_39730_());
                _plr.m_5661_(Component.m_237113_("Cursed Totem has protected you"), true);
                summoner.m_9236_().m_5594_(null, BlockPos.m_274446_(summoner.m_20182_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
                Minecraft mc = Minecraft.m_91087_();
                mc.f_91063_.m_109113_(_setstack);
                return;
            }
        }

        // 1: random mobs, 2: sculk catalyst, 3: random mobs & sculk catalyst
        if (sculkSiegeEventType == 0) {
            // A scheduled event (type 0) resolves here to one of types 1 to 3.
            sculkSiegeEventType = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
        }
        // mobs
        if (sculkSiegeEventType == 1 || sculkSiegeEventType == 3) {
            int supposedToBeSpawned = Mth.m_216271_(RandomSource.m_216327_(), 4, 12);
            int artificialCounter = 0;
            for (int index0 = 0; index0 < supposedToBeSpawned; index0++) {
                // location
                int mob_x_offset = Mth.m_216271_(RandomSource.m_216327_(), 3, 12);
                int mob_z_offset = Mth.m_216271_(RandomSource.m_216327_(), 3, 12);
                // Each offset keeps a magnitude of 3 to 12 on its axis, so mobs never appear
                // within 2 blocks of the summoner along either axis.
                mob_x_offset = Mth.m_216271_(RandomSource.m_216327_(), 0, 1) == 0 ? mob_x_offset : -mob_x_offset;
                mob_z_offset = Mth.m_216271_(RandomSource.m_216327_(), 0, 1) == 0 ? mob_z_offset : -mob_z_offset;
                int mob_x = (int) summoner.m_20185_() + mob_x_offset;
                int mob_z = (int) summoner.m_20189_() + mob_z_offset;
                // -64 marks that no spawn spot has been found yet.
                int mob_y_tmp = -64;
                // search up to 4 blocks up and down for two free blocks above a solid one
                for (int index1 = 0; index1 <= 4; index1++) {
                    // Offset 0 is tried only by this upward branch; the else branch skips it so
                    // the same height is not tested twice.
                    if (summoner.m_20186_() + index1 + 1 < 320 && !(world.m_8055_(BlockPos.m_274561_(mob_x, summoner.m_20186_() + index1 + 1, mob_z))).m_60815_() && !(world.m_8055_(BlockPos.m_274561_(mob_x, summoner.m_20186_() + index1, mob_z))).m_60815_() && (world.m_8055_(BlockPos.m_274561_(mob_x, summoner.m_20186_() + index1 - 1, mob_z))).m_60815_()) {
                        mob_y_tmp = (int) summoner.m_20186_() + index1;
                        break;
                    } else if (index1 != 0 && summoner.m_20186_() - index1 - 1 > -64 && !(world.m_8055_(BlockPos.m_274561_(mob_x, summoner.m_20186_() - index1 + 1, mob_z))).m_60815_() && !(world.m_8055_(BlockPos.m_274561_(mob_x, summoner.m_20186_() - index1, mob_z))).m_60815_() && (world.m_8055_(BlockPos.m_274561_(mob_x, summoner.m_20186_() - index1 - 1, mob_z))).m_60815_()) {
                        mob_y_tmp = (int) summoner.m_20186_() - index1;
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
                        _level.m_8767_(ParticleTypes.f_235898_, mob_x, mob_y, mob_z, 50, 1, 1, 1, 0);
                        TDWFYMod.queueServerWork(17, () -> {
                            Monster mob = null;
                            int mob_num = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
                            EntityType<?> entityToSpawn = null;

                            if (mob_num == 1) entityToSpawn = Entities.SCULK_PIG.get();
                            else if (mob_num == 2) entityToSpawn = Entities.SCULK_COW.get();
                            else if (mob_num == 3) entityToSpawn = Entities.SCULK_CAT.get();
                            else if (mob_num == 4) entityToSpawn = Entities.SHACKLED.get();
                            else if (mob_num == 5) entityToSpawn = Entities.SPREADER.get();

                            if (entityToSpawn != null) {
                                Entity mob_ent = entityToSpawn.m_262496_(_level, BlockPos.m_274561_(mob_x, mob_y, mob_z), MobSpawnType.MOB_SUMMONED);
                                mob = (Monster) mob_ent;
                            }

                            // facing summoner
                            double dx = summoner.m_20185_() - mob_x;
                            double dy = summoner.m_20186_() - mob_y;
                            double dz = summoner.m_20189_() - mob_z;
                            double dxz = Math.sqrt(dx * dx + dz * dz);

                            // Pitch comes from the height difference over the horizontal distance.
                            // Yaw comes from atan2 of dz and dx, shifted by 90 degrees.
                            mob.m_146926_(Mth.m_14177_((float) (-(Mth.m_14136_(dy, dxz) * (180F / (float) Math.PI)))));
                            mob.m_146922_(Mth.m_14177_((float) (Mth.m_14136_(dz, dx) * (180F / (float) Math.PI)) - 90.0F));
                            mob.m_5616_(mob.m_146908_());
                            mob.f_19860_ = mob.m_146909_();
                            mob.f_19859_ = mob.m_146908_();

                            // players are only targeted in survival mode
                            if (target != null && (!(target instanceof ServerPlayer _plr) || _plr.f_8941_.m_9290_() == GameType.SURVIVAL)) {
                                mob.m_6710_(target);
                            }
                        });
                    });
                }
            }
        }

        // catalyst
        if (sculkSiegeEventType == 2 || sculkSiegeEventType == 3) {
            TagKey<Block> sculkCatalystReplaceable = BlockTags.create(new ResourceLocation("the_darkness_will_find_you:sculk_catalyst_replaceable"));
            // location
            int sculk_x_tmp;
            int sculk_y_tmp = -64;
            int sculk_x = -64;
            int sculk_y = -64;
            int sculk_z = -64;
            // Up to 100 random columns are tried. Unlike the mob offsets, these can be 0, so the
            // column under the summoner is possible.
            for (int index0 = 0; index0 < 100; index0++) {
                int sculk_x_offset = Mth.m_216271_(RandomSource.m_216327_(), 0, 4);
                int sculk_z_offset = Mth.m_216271_(RandomSource.m_216327_(), 0, 4);
                sculk_x_offset = Mth.m_216271_(RandomSource.m_216327_(), 0, 1) == 0 ? sculk_x_offset : -sculk_x_offset;
                sculk_z_offset = Mth.m_216271_(RandomSource.m_216327_(), 0, 1) == 0 ? sculk_z_offset : -sculk_z_offset;
                sculk_x = (int) summoner.m_20185_() + sculk_x_offset;
                sculk_z = (int) summoner.m_20189_() + sculk_z_offset;
                sculk_x_tmp = sculk_x;
                // search up to 4 blocks up and down for a replaceable solid block with a free block above
                for (int index1 = 0; index1 <= 4; index1++) {
                    if (summoner.m_20186_() + index1 + 1 < 320 && !(world.m_8055_(BlockPos.m_274561_(sculk_x_tmp, summoner.m_20186_() + index1 + 1, sculk_z))).m_60815_() && (world.m_8055_(BlockPos.m_274561_(sculk_x_tmp, summoner.m_20186_() + index1, sculk_z))).m_60815_() && (world.m_8055_(BlockPos.m_274561_(sculk_x_tmp, summoner.m_20186_() + index1, sculk_z))).m_204336_(sculkCatalystReplaceable)) {
                        sculk_y_tmp = (int) summoner.m_20186_() + index1;
                        break;
                    } else if (index1 != 0 && summoner.m_20186_() - index1 > -64 && !(world.m_8055_(BlockPos.m_274561_(sculk_x_tmp, summoner.m_20186_() - index1 + 1, sculk_z))).m_60815_() && (world.m_8055_(BlockPos.m_274561_(sculk_x_tmp, summoner.m_20186_() - index1, sculk_z))).m_60815_() && !world.m_8055_(BlockPos.m_274561_(sculk_x_tmp, summoner.m_20186_() - index1, sculk_z)).m_60713_(Blocks.f_50752_) && (world.m_8055_(BlockPos.m_274561_(sculk_x_tmp, summoner.m_20186_() - index1, sculk_z))).m_204336_(sculkCatalystReplaceable)) {
                        sculk_y_tmp = (int) summoner.m_20186_() - index1;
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
            BlockPos pos = BlockPos.m_274561_(sculk_x, sculk_y, sculk_z);
            world.m_7731_(pos, Blocks.f_220857_.m_49966_(), 3);
            SculkCatalystBlockEntity catalyst = (SculkCatalystBlockEntity) world.m_7702_(pos);
            // Scans a 5×5×5 cube around the catalyst, 125 positions at most. For each non-solid
            // block resting on a solid one, it passes that position and 10 to m_222266_.
            for (int index2 = sculk_x - 2; index2 <= sculk_x + 2; index2++) {
                for (int index3 = sculk_y + 2; index3 >= sculk_y - 2; index3--) {
                    for (int index4 = sculk_z - 2; index4 <= sculk_z + 2; index4++) {
                        if (!(world.m_8055_(BlockPos.m_274561_(index2, index3, index4))).m_60815_() && (world.m_8055_(BlockPos.m_274561_(index2, index3 - 1, index4))).m_60815_())
                            catalyst.m_280052_().m_280490_().m_222266_(BlockPos.m_274561_(index2, index3, index4), 10);
                    }
                }
            }
        }
    }
}
