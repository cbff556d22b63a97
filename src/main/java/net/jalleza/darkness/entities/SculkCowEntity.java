/*
 * Defines a hostile sculk cow mob built like the sculk cat but heavier: slower, with twice the
 * health, more damage, added knockback and Slowness instead of Darkness. Goals run float, flee
 * Wardens, melee charge, follow vibrations, stroll and look, with targets tried in order after
 * retaliation. Each tick the base tick runs, StaringApparitions may end the tick early, and
 * otherwise the lazily created SculkSignalTracker ticks. The tracker reads the SCULK_SIGNAL_TICKS
 * slot that defineSynchedData starts at 0.
 */
package net.jalleza.darkness.entities;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.Ocelot;
import net.minecraft.world.entity.animal.golem.AbstractGolem;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;

/**
 * A sculk-touched cow that carries Sculk Sensor behaviour, like the Sculk Pig. Its charge slows
 * what it strikes and hits with heavy force.
 */
public class SculkCowEntity extends Monster implements SculkSignalCarrier {
    /**
     * Registered against this class, so it is separate from the cat's slot; the tracker receives
     * it on first use.
     */
    private static final EntityDataAccessor<Integer> SCULK_SIGNAL_TICKS = SynchedEntityData
            .defineId(SculkCowEntity.class, EntityDataSerializers.INT);

    /**
     * Null until getSculkSignalTracker first runs; after that the same instance serves tick and
     * the listener callback.
     */
    private SculkSignalTracker sculkSignalTracker;

    public SculkCowEntity(EntityType<SculkCowEntity> type, Level world) {
        super(type, world);
        // Experience dropped when a player kills it.
        this.xpReward = 6;
        // Keeps the goal and target selectors running.
        this.setNoAi(false);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(1, new FloatGoal(this));
        // Flees any Warden within 16 blocks, switching from the 1.0 to the 1.2 modifier when it is
        // close.
        this.goalSelector.addGoal(2, new AvoidEntityGoal<>(this, Warden.class, 16.0F, 1.0D, 1.2D));
        // Slowness is applied only on ticks where the attack is allowed: 60 ticks at amplifier 1,
        // which shows as Slowness II. The charge runs at 1.4.
        this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.4D, true) {
            // The reach and cooldown test runs first, so Slowness is applied only when the hit is
            // attempted, whatever that hit's result.
            @Override
            protected void checkAndPerformAttack(LivingEntity entity) {
                if (this.canPerformAttack(entity)) {
                    super.checkAndPerformAttack(entity);
                    entity.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 1, false, false, true));
                }
            }
        });
        // Priority 4 lets the charge at 3 take movement when both goals compete.
        this.goalSelector.addGoal(4, new SculkVibrationAttractionGoal(this, this));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        // Each later target goal needs line of sight (first true) and a reachable path (second
        // true).
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true, true));
        // These are the vanilla Cat and Cow; this mob extends Monster, so other sculk mobs of
        // these kinds never match.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Cat.class, true, true));
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, Cow.class, true, true));
        this.targetSelector.addGoal(5, new NearestAttackableTargetGoal<>(this, Pig.class, true, true));
        this.targetSelector.addGoal(6, new NearestAttackableTargetGoal<>(this, Ocelot.class, true, true));
        this.targetSelector.addGoal(7, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, true, true));
        this.targetSelector.addGoal(8, new NearestAttackableTargetGoal<>(this, Villager.class, true, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SCULK_SIGNAL_TICKS, 0);
    }

    @Override
    public SculkSignalTracker getSculkSignalTracker() {
        // Lazy creation makes the first caller, whether tick or the listener update, build the
        // tracker.
        if (this.sculkSignalTracker == null) {
            this.sculkSignalTracker = new SculkSignalTracker(this, SCULK_SIGNAL_TICKS);
        }
        return this.sculkSignalTracker;
    }

    @Override
    public boolean dampensVibrations() {
        // Marks this mob as one whose vibrations the vanilla vibration system dampens.
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        // A true result skips the tracker tick for this tick.
        if (StaringApparitions.tick(this)) {
            return;
        }

        this.getSculkSignalTracker().tick();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // A true result keeps the damage away from super while still reporting true.
        if (StaringApparitions.discardOnDamage(this, level)) {
            return true;
        }
        return super.hurtServer(level, source, amount);
    }

    @Override
    public void die(DamageSource source) {
        // A true result skips super.die and all vanilla death handling.
        if (StaringApparitions.discardBeforeDeath(this)) {
            return;
        }
        super.die(source);
    }

    @Override
    public void updateDynamicGameEventListener(BiConsumer<DynamicGameEventListener<?>, ServerLevel> consumer) {
        // Delegate to both the default handler and the Sculk tracker so we keep the vanilla listeners
        super.updateDynamicGameEventListener(consumer);
        this.getSculkSignalTracker().updateDynamicGameEventListener(consumer);
    }

    public SoundEvent getAmbientSound() {
        // Looked up by id on every call; a null result is handled in playAmbientSound.
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.cow.ambient"));
    }

    public void playAmbientSound() {
        SoundEvent sound = this.getAmbientSound();
        if (sound != null) {
            // The pitch falls in [0.4, 0.6), well below the usual cow sound.
            float pitch = 0.4F + this.getRandom().nextFloat() * 0.2F;
            // Unlike the cat, the cow plays this at full volume. Example: a draw of 0.25 gives a
            // pitch of 0.4 + 0.05 = 0.45.
            this.playSound(sound, 1F, pitch);
        }
    }

    /**
     * The one-argument playSound uses the default volume and pitch, so these steps are louder than
     * the cat's 0.15.
     */
    public void playStepSound(BlockPos pos, BlockState blockState) {
        this.playSound(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_sensor.step")));
    }

    /**
     * Sculk sensor sounds replace the cow's own for hurt and death.
     */
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_sensor.hit"));
    }

    public SoundEvent getDeathSound() {
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_sensor.break"));
    }

    // Nothing to register manually here; attributes are supplied via
    // createAttributes().
    public static void init() {
    }

    // Global attribute creator
    public static AttributeSupplier.Builder createAttributes() {
        // Slower and sturdier than the pig; the heavy force is its damage and knockback.
        AttributeSupplier.Builder builder = Mob.createMobAttributes();
        // 0.25 with the 1.4 charge modifier gives a chase speed of about 0.35.
        builder = builder.add(Attributes.MOVEMENT_SPEED, 0.25D);
        // 20 health is ten hearts, twice the cat's.
        builder = builder.add(Attributes.MAX_HEALTH, 20.0D);
        builder = builder.add(Attributes.ARMOR, 0.0D);
        // 10 damage is five hearts per hit before armour.
        builder = builder.add(Attributes.ATTACK_DAMAGE, 10.0D);
        // Knockback 1.5 is the push behind the heavy hit.
        builder = builder.add(Attributes.ATTACK_KNOCKBACK, 1.5D);
        // The target goals search for targets only within 24 blocks.
        builder = builder.add(Attributes.FOLLOW_RANGE, 24.0D);
        return builder;
    }
}
