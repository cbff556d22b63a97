/*
 * Implements a charged tome. Use starts a bow-style draw only when the player is off cooldown and
 * aimed at a spot that ApocalypticWasteland.canAwakenArea accepts. Releasing after enough ticks
 * asks ApocalypticWasteland.awakenArea to act there. Both steps find the spot through
 * getTargetPos, so the target is chosen again on release and can differ from the one checked at
 * the start. Sound, stat, cooldown and one point of wear follow only a successful awakening on the
 * server.
 */
package net.jalleza.darkness.items;

import net.jalleza.darkness.events.ApocalypticWasteland;
import net.jalleza.darkness.init.Config;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class AwakeningTome extends Item {

    private static final int DURABILITY = 32;

    /**
     * Minimum hold in ticks before a release counts, about 1.7 seconds at 20 ticks per second.
     */
    private static final int CHARGE_DURATION = 34;

    /**
     * Long enough that the draw never finishes on its own, so only releaseUsing ends a cast.
     */
    private static final int MAX_USE_DURATION = 72000;

    private static final int TICKS_PER_SECOND = 20;

    public AwakeningTome(Item.Properties properties) {
        super(properties.stacksTo(1).rarity(Rarity.EPIC).durability(DURABILITY).repairable(TomeRepairMaterials.REPAIRS_CURSED_TOMES));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        if (player.getCooldowns().isOnCooldown(itemStack)) {
            return InteractionResult.FAIL;
        }

        // Checked before charging so that a draw never starts at a spot that cannot be awakened.
        BlockPos target = getTargetPos(player);
        if (target == null || !ApocalypticWasteland.canAwakenArea(level, target.getX(), target.getY(), target.getZ())) {
            return InteractionResult.FAIL;
        }

        player.startUsingItem(hand);
        // Played on the server only, with a null player so that the user hears it as well as
        // everyone nearby.
        if (!level.isClientSide()) {
            level.playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.PLAYERS, 2.5f, 1.0f);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity user) {
        return MAX_USE_DURATION;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
        return ItemUseAnimation.BOW;
    }

    @Override
    public boolean releaseUsing(ItemStack itemStack, Level level, LivingEntity entity, int remainingTime) {
        // For example, releasing with 71960 ticks left gives 40 elapsed and fires, while 71980
        // left gives 20 and does nothing.
        int elapsedTicks = this.getUseDuration(itemStack, entity) - remainingTime;
        if (elapsedTicks < CHARGE_DURATION) {
            return false;
        }

        if (!(level instanceof ServerLevel serverLevel) || !(entity instanceof ServerPlayer player)) {
            return false;
        }

        BlockPos target = getTargetPos(player);
        if (target == null) {
            return false;
        }

        boolean awakened = ApocalypticWasteland.awakenArea(serverLevel, target.getX(), target.getY(), target.getZ(), player);
        if (!awakened) {
            return false;
        }

        serverLevel.playSound(null, target, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 2.5f, 1.0f);
        player.awardStat(Stats.ITEM_USED.get(this));
        // Config holds seconds, so a 30 second setting becomes 600 ticks.
        player.getCooldowns().addCooldown(itemStack, Config.awakeningTomeCooldownSeconds.get() * TICKS_PER_SECOND);
        itemStack.hurtAndBreak(1, player, player.getUsedItemHand().asEquipmentSlot());
        return true;
    }

    private BlockPos getTargetPos(Player player) {
        double castRange = Config.awakeningTomeCastDistance.get();
        HitResult hitResult = player.pick(castRange, 0.0f, false);
        // pick returns a BlockHitResult even on a miss, so the hit type must be checked as well.
        if (!(hitResult instanceof BlockHitResult blockHitResult) || hitResult.getType() != HitResult.Type.BLOCK) {
            return null;
        }

        // Targets the cell in front of the hit face, then drops it if that cell's center lies past
        // the cast range, which the face itself may not.
        BlockPos target = blockHitResult.getBlockPos().relative(blockHitResult.getDirection());
        if (Vec3.atCenterOf(target).distanceTo(player.position()) > castRange) {
            return null;
        }
        return target;
    }
}
