/*
 * Defines a hostile mob that keeps its distance, fires a delayed sonic-boom blast and flees
 * Wardens. On the server, RangedAttackGoal calls performRangedAttack, which broadcasts entity
 * event 4 and queues the hit. Clients receive that event in handleEntityEvent and start
 * attackState, which ShackledRenderer copies every frame. A synced integer backs a
 * SculkSignalTracker that is created on first use, advanced in tick and hooked into game-event
 * listeners; its state makes the renderer shake the body. Each tick, each hit and the death first
 * ask StaringApparitions, and the rest of the method is skipped when it returns true.
 */
package net.jalleza.darkness.entities;

import java.util.function.BiConsumer;

import net.jalleza.darkness.TDWFYMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.golem.AbstractGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.phys.Vec3;

/**
 * Ranged monster with a Warden-style sonic boom attack.
 */
public class ShackledEntity extends Monster implements RangedAttackMob, SculkSignalCarrier {
    /**
     * Client-side timer for the blast animation; handleEntityEvent starts it on event 4, and the
     * renderer copies it every frame.
     */
    public final AnimationState attackState = new AnimationState();

    /**
     * Each entity class needs its own synced accessor defined with its own class. This one is
     * given a default of 0 in defineSynchedData and is handed to the tracker, so its value reaches
     * clients for the renderer's shake check.
     */
    private static final EntityDataAccessor<Integer> SCULK_SIGNAL_TICKS = SynchedEntityData.defineId(
            ShackledEntity.class, EntityDataSerializers.INT);
    /**
     * Left null until getSculkSignalTracker creates it; read only through that method.
     */
    private SculkSignalTracker sculkSignalTracker;

    public ShackledEntity(EntityType<ShackledEntity> type, Level world) {
        super(type, world);
        this.xpReward = 6;
        setNoAi(false);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Lower numbers win. The goal moves at 0.9 speed, fires every 40 to 80 ticks and only
        // shoots within 12 blocks; the 15-block check in performRangedAttack leaves room for a
        // target that steps back.
        this.goalSelector.addGoal(1, new RangedAttackGoal(this, 0.9, 40, 80, 12f));
        // Flees any Warden within 16 blocks, walking at 1.0 and running at 1.2 when the Warden is
        // closer.
        this.goalSelector.addGoal(2, new AvoidEntityGoal<>(this, Warden.class, 16f, 1.0D, 1.2D));
        this.goalSelector.addGoal(3, new FloatGoal(this));
        this.goalSelector.addGoal(4, new SculkVibrationAttractionGoal(this, this));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8f));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        //noinspection unchecked
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Retaliation at priority 1 outranks these searches; after it come players, then golems,
        // then villagers, each of which must be seen and reachable.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, AbstractGolem.class, true, true));
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal(this, Villager.class, true, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The counter starts at 0 and exists before any tracker touches it.
        builder.define(SCULK_SIGNAL_TICKS, 0);
    }

    @Override
    public SculkSignalTracker getSculkSignalTracker() {
        // Created on the first request, so every caller gets one instance bound to this class's
        // synced counter, whenever in the entity's life it first asks.
        if (sculkSignalTracker == null) {
            sculkSignalTracker = new SculkSignalTracker(this, SCULK_SIGNAL_TICKS);
        }
        return sculkSignalTracker;
    }

    @Override
    public boolean dampensVibrations() {
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        // When StaringApparitions returns true, the tracker does not advance this tick.
        if (StaringApparitions.tick(this)) return;
        getSculkSignalTracker().tick();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float damage) {
        // Returning true without calling super reports the hit as taken while skipping vanilla
        // damage handling.
        if (StaringApparitions.discardOnDamage(this, level)) return true;
        return super.hurtServer(level, source, damage);
    }

    @Override
    public void die(DamageSource source) {
        // Skips vanilla death handling when the mob is discarded instead.
        if (StaringApparitions.discardBeforeDeath(this)) return;
        super.die(source);
    }

    @Override
    public void updateDynamicGameEventListener(BiConsumer<DynamicGameEventListener<?>, ServerLevel> callback) {
        super.updateDynamicGameEventListener(callback);
        // The same callback goes to the tracker, so its listener is registered and updated along
        // with the vanilla ones.
        getSculkSignalTracker().updateDynamicGameEventListener(callback);
    }

    @Override
    public void performRangedAttack(LivingEntity target, float power) {
        // Targets farther than 15 blocks get no animation and no queued hit.
        if (this.distanceTo(target) > 15f) return;

        // Event 4 reaches clients through handleEntityEvent and starts attackState, so the wind-up
        // plays during the delay below.
        this.level().broadcastEntityEvent(this, (byte) 4);
        // The blast lands after a delay of 10. The shooter must still be alive and the target
        // still within 15 blocks at that point, because either may have changed.
        TDWFYMod.queueServerWork(10, () -> {
            if (!this.dead && this.distanceTo(target) <= 15f) {
                // Deals 2 damage of the sonic boom damage type, credited to this mob; orElseThrow
                // throws if that type is missing from the registry.
                target.hurt(new DamageSource(target.level().registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).get(DamageTypes.SONIC_BOOM)
                        .orElseThrow(), this), 2);
                // The beam starts about 2.2 blocks above the feet and aims at the target's eyes.
                Vec3 from = this.position().add(0, 2.200000047683716D, 0);
                Vec3 to = target.getEyePosition();
                Vec3 beam = to.subtract(from);
                Vec3 direction = beam.normalize();
                // Knockback is scaled by whatever the target's knockback resistance leaves. With
                // resistance 0 the push is 1.0 sideways and 0.5 upward along the beam; with 0.4 it
                // is 0.6 and 0.3; with 1.0 there is none.
                double verticalKnockback = 0.5D * (1.0D - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
                double horizontalKnockback = 1.0D * (1.0D - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
                target.push(direction.x() * horizontalKnockback, direction.y() * verticalKnockback, direction.z() * horizontalKnockback);

                // A null player means every nearby client hears the sound, at volume 3 and pitch
                // 1.
                this.level().playSound(null, BlockPos.containing(this.getX(), this.getY(), this.getZ()), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.warden.sonic_boom")), SoundSource.HOSTILE, 3f, 1f);

                // One particle is placed per block along the beam, and the line runs past the
                // target. For a beam 8.7 long, floor gives 8, so i runs from 1 to 14 and the last
                // particle sits 14 blocks out. Particles are sent only when the target's level is
                // a ServerLevel.
                for (int i = 1; i < Mth.floor(beam.length()) + 7; ++i) {
                    Vec3 particlePos = from.add(direction.scale(i));
                    if (target.level() instanceof ServerLevel serverLevel)
                        serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, particlePos.x, particlePos.y, particlePos.z, 1, 0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 4 is handled here and never passed to super; every other id goes to vanilla
        // handling.
        if (id == 4) {
            attackState.start(tickCount);
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    public SoundEvent getAmbientSound() {
        // Each sound is looked up by identifier in the sound registry on every call.
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.warden.heartbeat"));
    }

    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.chain.hit"));
    }

    @Override
    public SoundEvent getDeathSound() {
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.chain.break"));
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Melee damage is 0 because the only damage this mob deals is the fixed 2 in
        // performRangedAttack; the follow range of 32 limits how far targets are sought.
        AttributeSupplier.Builder builder = Mob.createMobAttributes();
        builder = builder.add(Attributes.MOVEMENT_SPEED, 0.3);
        builder = builder.add(Attributes.MAX_HEALTH, 18);
        builder = builder.add(Attributes.ARMOR, 0);
        builder = builder.add(Attributes.ATTACK_DAMAGE, 0);
        builder = builder.add(Attributes.FOLLOW_RANGE, 32);
        return builder;
    }
}
