/*
 * Defines a melee mob that flees Wardens, calls in reinforcements through SculkSiege and carries
 * the same synced sculk signal tracker as Shackled. doSummoning starts castState and, after a
 * delay, looks for another SculkSignalCarrier within 24 blocks, broadcasts event 3 and runs
 * SculkSiege with 2 or 3. Death also runs SculkSiege, unless StaringApparitions discards the mob
 * first. Entity events 3 and 4 start castState and attackState on clients, and SpreaderRenderer
 * copies both every frame. Each tick, each hit and the death first ask StaringApparitions and may
 * stop there.
 */
package net.jalleza.darkness.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.events.SculkSiege;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Creature that summons sculk-aligned reinforcements through the sculk siege logic.
 */
public class SpreaderEntity extends Monster implements SculkSignalCarrier {
    /**
     * Started by entity event 4, which doHurtTarget broadcasts before each melee hit.
     */
    public final AnimationState attackState = new AnimationState();
    /**
     * Also acts as the guard against a second pending summon on the server; on clients, event 3
     * starts it.
     */
    public final AnimationState castState = new AnimationState();

    /**
     * This class's own synced counter for the tracker, given a default of 0 in defineSynchedData.
     */
    private static final EntityDataAccessor<Integer> SCULK_SIGNAL_TICKS = SynchedEntityData.defineId(
            SpreaderEntity.class, EntityDataSerializers.INT);
    private SculkSignalTracker sculkSignalTracker;

    public SpreaderEntity(EntityType<SpreaderEntity> type, Level world) {
        super(type, world);
        this.xpReward = 6;
        setNoAi(false);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // The true flag keeps the mob chasing a target even when it cannot see it.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 0.9, true));
        this.goalSelector.addGoal(2, new AvoidEntityGoal<>(this, Warden.class, 16f, 1.0D, 1.2D));
        this.goalSelector.addGoal(3, new FloatGoal(this));
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8f));
        // Ranked below attacking, fleeing Wardens, floating and looking at players, so this goal
        // runs only when none of those is active.
        this.goalSelector.addGoal(5, new SculkVibrationAttractionGoal(this, this));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        //noinspection unchecked
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SCULK_SIGNAL_TICKS, 0);
    }

    @Override
    public SculkSignalTracker getSculkSignalTracker() {
        // Created on the first request, so every caller gets the one tracker bound to this class's
        // counter.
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
    public void updateDynamicGameEventListener(BiConsumer<DynamicGameEventListener<?>, ServerLevel> callback) {
        super.updateDynamicGameEventListener(callback);
        // The tracker's listener is registered and updated through the same callback as the
        // vanilla ones.
        getSculkSignalTracker().updateDynamicGameEventListener(callback);
    }

    public void doSummoning(LivingEntity target) {
        if (this.dead) return;
        // No new cast is queued while one is pending: the server starts castState here and stops
        // it when the summon fires.
        if (this.castState.isStarted()) return;
        this.castState.start(this.tickCount);
        // The summon fires 20 ticks later, so death is checked again inside.
        TDWFYMod.queueServerWork(20, () -> {
            this.castState.stop();
            if (this.dead) return;

            // The search uses a box reaching 24 blocks in every direction from the mob's position,
            // a cube 48 blocks wide.
            Vec3 center = new Vec3(this.getX(), this.getY(), this.getZ());
            // The list is sorted nearest first; the loop below only needs any match.
            List<Entity> nearbyEntities = this.level().getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(24.0), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.distanceToSqr(center))).toList();
            boolean foundFriends = false;

            for (Entity entity : nearbyEntities) {
                // The mob itself is a SculkSignalCarrier, so it is excluded; any other carrier,
                // including another Spreader or a Shackled, counts.
                if (entity != this && entity instanceof SculkSignalCarrier) {
                    foundFriends = true;
                    break;
                }
            }

            // Clients start castState when the summon fires, so their cast animation begins at
            // this moment rather than when the server's own cast began.
            this.level().broadcastEntityEvent(this, (byte) /*SUMMON*/ 3);
            this.level().playSound(null, BlockPos.containing(getX(), getY(), getZ()), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_shrieker.shriek")), SoundSource.HOSTILE, 3, 1);

            // Passes 2 when another carrier is nearby and 3 when this mob is alone; target may be
            // whatever the caller supplied.
            if(foundFriends) {
                SculkSiege.execute(this, target, 2, true);
            } else  {
                SculkSiege.execute(this, target, 3, true);
            }
        });
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // The event goes out before the hit resolves, so the swing animation plays even when the
        // hit fails.
        this.level().broadcastEntityEvent(this, (byte) /*ATTACK*/ 4);
        return super.doHurtTarget(level, target);
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Events 3 and 4 are handled here and never passed to super.
        if(id == /*SUMMON*/ 3) {
            castState.start(tickCount);
        } else if(id == /*ATTACK*/ 4) {
            attackState.start(tickCount);
        } else super.handleEntityEvent(id);
    }

    @Override
    public void die(DamageSource source) {
        if (StaringApparitions.discardBeforeDeath(this)) return;
        // Runs a siege with no target and value 2 before vanilla death handling, on every death
        // that StaringApparitions does not turn into a discard.
        SculkSiege.execute(this, null, 2, true);
        super.die(source);
    }

    @Override
    public SoundEvent getAmbientSound() {
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_catalyst.bloom"));
    }

    @Override
    public void playAmbientSound() {
        // Plays at volume 2 instead of the default, and does nothing if the registry returns no
        // sound.
        SoundEvent sound = this.getAmbientSound();
        if (sound != null) {
            playSound(sound, 2, 1.0F);
        }
    }

    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_sensor.hit"));
    }

    @Override
    public SoundEvent getDeathSound() {
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_sensor.break"));
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        // An attack damage of 4 is what MeleeAttackGoal's hits deal; health is 12, lower than
        // Shackled's 18.
        AttributeSupplier.Builder builder = Mob.createMobAttributes();
        builder = builder.add(Attributes.MOVEMENT_SPEED, 0.3);
        builder = builder.add(Attributes.MAX_HEALTH, 12);
        builder = builder.add(Attributes.ARMOR, 0);
        builder = builder.add(Attributes.ATTACK_DAMAGE, 4);
        builder = builder.add(Attributes.FOLLOW_RANGE, 32);
        return builder;
    }
}
