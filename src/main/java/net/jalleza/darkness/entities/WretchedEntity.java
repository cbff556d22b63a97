/*
 * Defines a breedable, sculk-themed animal that carries a sculk signal tracker. The tracker is
 * created on first use. It is ticked after the normal entity tick, and it is added to the game
 * event listener updates. A synced integer defined for this entity type is handed to the tracker
 * as its counter, so the value reaches clients. Sculk blocks serve both as the tempting item and
 * as the breeding food. All three sounds are looked up by sculk sensor sound ID.
 */
package net.jalleza.darkness.entities;

import java.util.function.BiConsumer;

import net.jalleza.darkness.init.Entities;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowMobGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;

public class WretchedEntity extends Animal implements SculkSignalCarrier {
	/**
	 * The synced key must be defined in defineSynchedData below, or reading or writing it through
	 * the entity data would fail.
	 */
	private static final EntityDataAccessor<Integer> SCULK_SIGNAL_TICKS = SynchedEntityData.defineId(WretchedEntity.class, EntityDataSerializers.INT);
	/**
	 * Null until first requested; every caller gets the same instance through
	 * getSculkSignalTracker.
	 */
	private SculkSignalTracker sculkSignalTracker;

	public WretchedEntity(EntityType<WretchedEntity> type, Level world) {
		super(type, world);
		this.xpReward = 3;
		this.setNoAi(false);
	}

	@Override
	protected void registerGoals() {
		// Lower priority numbers win when goals compete. Floating and panic therefore override
		// breeding and tempting, and idle strolling and following other mobs come last.
		super.registerGoals();
		this.goalSelector.addGoal(1, new FloatGoal(this));
		this.goalSelector.addGoal(2, new PanicGoal(this, 1));
		this.goalSelector.addGoal(3, new BreedGoal(this, 0.7));
		// The tempting ingredient matches isFood below, so the item that lures the mob is also the
		// one that breeds it.
		this.goalSelector.addGoal(4, new TemptGoal(this, 0.7, Ingredient.of(Blocks.SCULK.asItem()), false));
		this.goalSelector.addGoal(5, new FollowParentGoal(this, 0.6));
		// The entity is passed twice, once as the mob that moves and once as the signal carrier.
		this.goalSelector.addGoal(6, new SculkVibrationAttractionGoal(this, this));
		this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 0.5));
		this.goalSelector.addGoal(8, new FollowMobGoal(this, 0.7, 10F, 5F));
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(SCULK_SIGNAL_TICKS, 0);
	}

	@Override
	public SculkSignalTracker getSculkSignalTracker() {
		if (this.sculkSignalTracker == null)
			this.sculkSignalTracker = new SculkSignalTracker(this, SCULK_SIGNAL_TICKS);
		return this.sculkSignalTracker;
	}

	@Override
	public boolean dampensVibrations() {
		return true;
	}

	@Override
	public void tick() {
		super.tick();
		// Runs after super.tick so the tracker sees this tick's position and state.
		this.getSculkSignalTracker().tick();
	}

	@Override
	public void updateDynamicGameEventListener(BiConsumer<DynamicGameEventListener<?>, ServerLevel> callback) {
		super.updateDynamicGameEventListener(callback);
		// Registers the tracker's listener next to the ones the parent class supplies, so both
		// follow the mob when it moves between sections or levels.
		this.getSculkSignalTracker().updateDynamicGameEventListener(callback);
	}

	public SoundEvent getAmbientSound() {
		// The sound is looked up in the registry by ID on every call rather than cached.
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_sensor.clicking_stop"));
	}

	public SoundEvent getHurtSound(DamageSource damageSource) {
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_sensor.hit"));
	}

	public SoundEvent getDeathSound() {
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.sculk_sensor.break"));
	}

	@Override
	public AgeableMob getBreedOffspring(ServerLevel serverWorld, AgeableMob ageable) {
		// The baby is created through the registered type and finalized as a breeding spawn at its
		// own block position.
		var entity = Entities.WRETCHED.get().create(serverWorld, EntitySpawnReason.BREEDING);
		entity.finalizeSpawn(serverWorld, serverWorld.getCurrentDifficultyAt(entity.blockPosition()), EntitySpawnReason.BREEDING, null);
		return entity;
	}

	@Override
	public boolean isFood(ItemStack stack) {
		return Ingredient.of(Blocks.SCULK.asItem()).test(stack);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Animal.createAnimalAttributes();

		// The default movement speed of 0.27 is what the goal speed factors above, 0.5 to 1, are
		// multiplied against.
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.27);
		builder = builder.add(Attributes.MAX_HEALTH, 8);
		builder = builder.add(Attributes.ARMOR, 0);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 4);
		builder = builder.add(Attributes.FOLLOW_RANGE, 24);

		return builder;
	}
}
