/*
 * Implements a charged sonic-boom tome. Use starts a bow-style draw when the player is off
 * cooldown. Releasing after at least CHARGE_DURATION ticks on the server fires a straight beam
 * from just below the eyes along the view direction. castSonicBoom draws the trail, gathers living
 * entities near the beam and keeps those whose widened boxes the segment crosses, and
 * applySonicBoomHit damages and pushes each one. Range, damage and cooldown come from Config. The
 * cooldown, stat and one point of wear apply on every full release, whether or not anything is
 * hit.
 */
package net.jalleza.darkness.items;

import net.jalleza.darkness.init.Config;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EchoesTome extends Item {
    private static final int DURABILITY = 190;
    /**
     * 34 ticks of holding, about 1.7 seconds, before a release fires.
     */
    private static final int CHARGE_DURATION = 34;
    private static final int MAX_USE_DURATION = 72000;
    private static final int TICKS_PER_SECOND = 20;
    /**
     * Knockback speeds along the view direction, later scaled down by the target's knockback
     * resistance.
     */
    private static final double KNOCKBACK_VERTICAL = 0.5;
    private static final double KNOCKBACK_HORIZONTAL = 2.5;
    private static final double SONIC_BOOM_HIT_RADIUS = 1.5;
    public EchoesTome(Item.Properties properties) {
        super(properties.stacksTo(1).rarity(Rarity.EPIC).durability(DURABILITY).repairable(TomeRepairMaterials.REPAIRS_CURSED_TOMES));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        if (player.getCooldowns().isOnCooldown(itemStack)) {
            return InteractionResult.FAIL;
        }
        player.startUsingItem(hand);
        if (!level.isClientSide()) {
            level.playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.PLAYERS, 2.5F, 1.0F);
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
        // Use duration minus remaining time is the hold length, so releasing with 71950 ticks left
        // gives 50 ticks and fires.
        int elapsedTicks = this.getUseDuration(itemStack, entity) - remainingTime;
        if (elapsedTicks < CHARGE_DURATION) {
            return false;
        }
        if (!(level instanceof ServerLevel serverLevel) || !(entity instanceof ServerPlayer player)) {
            return false;
        }
        castSonicBoom(serverLevel, player);
        player.awardStat(Stats.ITEM_USED.get(this));
        player.getCooldowns().addCooldown(itemStack, Config.echoesTomeCooldownSeconds.get() * TICKS_PER_SECOND);
        itemStack.hurtAndBreak(1, player, player.getUsedItemHand().asEquipmentSlot());
        return true;
    }

    private void castSonicBoom(ServerLevel level, ServerPlayer player) {
        double range = Config.echoesTomeSonicBoomDistance.get();
        Vec3 source = player.getEyePosition().subtract(0.0D, 0.1D, 0.0D);
        Vec3 direction = player.getViewVector(1.0F).normalize();
        // A zero view vector normalizes to zero and would give a degenerate beam, so the cast
        // stops here.
        if (direction.lengthSqr() < 1.0E-7D) return;
        Vec3 target = source.add(direction.scale(range));
        // Particles go one per block from i = 1 to floor(range) + 6. A range of 15 draws 21 of
        // them, which reaches past the end of the hit segment.
        int steps = Mth.floor(range) + 7;
        for (int i = 1; i < steps; i++) {
            Vec3 particlePos = source.add(direction.scale(i));
            level.sendParticles(ParticleTypes.SONIC_BOOM, particlePos.x, particlePos.y, particlePos.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 3.0F, 1.0F);
        // This coarse box spans the whole segment and is widened by the hit radius, so entities
        // beside the beam are fetched before the exact path test.
        AABB searchArea = new AABB(source, target).inflate(SONIC_BOOM_HIT_RADIUS);

        // The caster is excluded, and canHit drops spectators and entities that cannot be picked.
        for (LivingEntity targetEntity : level.getEntitiesOfClass(LivingEntity.class, searchArea, entity -> entity != player && EchoesTome.canHit(entity) && EchoesTome.isOnSonicBoomPath(entity, source, target))) {
            EchoesTome.applySonicBoomHit(level, player, targetEntity, direction);
        }
    }

    private static boolean isOnSonicBoomPath(LivingEntity entity, Vec3 source, Vec3 target) {
        // Widening each target's box by the radius is the same as testing the segment as a beam
        // 1.5 blocks thick. clip finds no entry point when the source already lies in the box, so
        // that case counts as a hit on its own.
        AABB hitBox = entity.getBoundingBox().inflate(SONIC_BOOM_HIT_RADIUS);
        return hitBox.contains(source) || hitBox.clip(source, target).isPresent();
    }

    private static void applySonicBoomHit(ServerLevel level, ServerPlayer player, LivingEntity targetEntity, Vec3 direction) {
        // Knockback follows only when hurtServer reports that the damage took effect, so a target
        // that ignored the hit is not pushed.
        if (targetEntity.hurtServer(level, level.damageSources().sonicBoom(player), Config.echoesTomeSonicBoomDamage.get().floatValue())) {
            // With resistance 0.6, horizontal becomes 2.5 × 0.4 = 1.0 and vertical 0.5 × 0.4 =
            // 0.2, each multiplied by a component of the unit direction.
            double knockbackVertical = KNOCKBACK_VERTICAL * (1.0D - targetEntity.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
            double knockbackHorizontal = KNOCKBACK_HORIZONTAL * (1.0D - targetEntity.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
            targetEntity.push(direction.x() * knockbackHorizontal, direction.y() * knockbackVertical, direction.z() * knockbackHorizontal);
        }
    }

    private static boolean canHit(Entity entity) {
        return entity instanceof LivingEntity && entity.isPickable() && !entity.isSpectator();
    }
}
