/*
 * Implements a vanilla VibrationSystem for a mob, using a listener that follows its owner. When a
 * vibration arrives, the tracker starts a short signal countdown, stores the source block as an
 * attraction target, plays the sensor click, notifies PlayerTriggeredVibrationEvents if a player
 * caused it, and relays the vibration to nearby sculk shriekers. The countdown is kept in the
 * owner's synched entity data under an accessor the owner supplies. The owner must call tick every
 * tick and route updateDynamicGameEventListener here. SculkVibrationAttractionGoal drains and
 * clears the attraction target.
 */
package net.jalleza.darkness.entities;

import java.util.function.BiConsumer;

import net.jalleza.darkness.events.PlayerTriggeredVibrationEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SculkShriekerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.level.gameevent.EntityPositionSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.PositionSource;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.phys.Vec3;

public class SculkSignalTracker implements VibrationSystem {
    /**
     * Signal length in ticks; it sets the shaking time and is the divisor in getSignalStrength.
     */
    private static final int DEFAULT_SIGNAL_DURATION = 12;
    /**
     * Listener range in blocks, also reused as the shrieker search radius.
     */
    private static final int DEFAULT_LISTENER_RADIUS = 8;
    private static final float DEFAULT_SIGNAL_SOUND_VOLUME = 1.0F;
    private static final float DEFAULT_SIGNAL_SOUND_MIN_PITCH = 0.85F;
    private static final float DEFAULT_SIGNAL_SOUND_MAX_PITCH = 1.15F;
    /**
     * Ticks an attraction target stays valid. The goal spends one per tick, so about four seconds.
     */
    private static final int ATTRACTION_DURATION = 80;

    private final Mob owner;
    private final EntityDataAccessor<Integer> signalTicksAccessor;
    private final int signalDuration;
    private final int listenerRadius;
    private final float signalSoundVolume;
    private final float signalSoundMinPitch;
    private final float signalSoundMaxPitch;

    private final VibrationSystem.Data vibrationData;
    private final VibrationSystem.User vibrationUser;
    private final DynamicGameEventListener<VibrationSystem.Listener> dynamicGameEventListener;

    /**
     * Block of the last accepted vibration, or null when there is none. It counts as valid only
     * while attractionTicks is above zero.
     */
    private BlockPos attractionTarget;
    private int attractionTicks;

    public SculkSignalTracker(Mob owner, EntityDataAccessor<Integer> signalTicksAccessor) {
        this(owner,
                signalTicksAccessor,
                DEFAULT_SIGNAL_DURATION,
                DEFAULT_LISTENER_RADIUS,
                DEFAULT_SIGNAL_SOUND_VOLUME,
                DEFAULT_SIGNAL_SOUND_MIN_PITCH,
                DEFAULT_SIGNAL_SOUND_MAX_PITCH);
    }

    public SculkSignalTracker(Mob owner,
            EntityDataAccessor<Integer> signalTicksAccessor,
            int signalDuration,
            int listenerRadius,
            float signalSoundVolume,
            float signalSoundMinPitch,
            float signalSoundMaxPitch) {
        this.owner = owner;
        this.signalTicksAccessor = signalTicksAccessor;
        this.signalDuration = signalDuration;
        this.listenerRadius = listenerRadius;
        this.signalSoundVolume = signalSoundVolume;
        this.signalSoundMinPitch = signalSoundMinPitch;
        this.signalSoundMaxPitch = signalSoundMaxPitch;
        this.vibrationData = new VibrationSystem.Data();
        this.vibrationUser = new MobVibrationUser();
        // One listener is created here and reused, so the same object is registered with, and
        // updated in, the level.
        this.dynamicGameEventListener = new DynamicGameEventListener<>(new VibrationSystem.Listener(this));
    }

    public boolean isReceivingSculkSignal() {
        // Reads the synced counter, so this works on both client and server.
        return this.owner.getEntityData().get(this.signalTicksAccessor) > 0;
    }

    /**
     * Divides the counter minus the partial tick by the duration and clamps to [0, 1]. With 6
     * ticks left and partialTicks 0.5 the result is 5.5 / 12 ≈ 0.46; a fresh 12-tick signal at
     * partial 0 gives 1.
     */
    public float getSignalStrength(float partialTicks) {
        return Math.max(0.0F, Math.min(1.0F,
                (this.owner.getEntityData().get(this.signalTicksAccessor) - partialTicks) / this.signalDuration));
    }

    public void tick() {
        // Counting down and vibration processing happen only on the server; clients just read the
        // synced counter.
        if (this.owner.level().isClientSide()) {
            return;
        }

        int signalTicks = this.owner.getEntityData().get(this.signalTicksAccessor);
        if (signalTicks > 0) {
            // Stops at zero, so the counter never goes negative.
            this.owner.getEntityData().set(this.signalTicksAccessor, signalTicks - 1);
        }

        // Advances the vibration system so a scheduled vibration travels and, on arrival, reaches
        // onReceiveVibration.
        VibrationSystem.Ticker.tick(this.owner.level(), this.vibrationData, this.vibrationUser);
    }

    public void updateDynamicGameEventListener(BiConsumer<DynamicGameEventListener<?>, ServerLevel> consumer) {
        if (this.owner.level() instanceof ServerLevel serverLevel) {
            consumer.accept(this.dynamicGameEventListener, serverLevel);
        }
    }

    @Override
    public VibrationSystem.Data getVibrationData() {
        return this.vibrationData;
    }

    @Override
    public VibrationSystem.User getVibrationUser() {
        return this.vibrationUser;
    }

    private void receiveSculkSignal(int ticks) {
        int current = this.owner.getEntityData().get(this.signalTicksAccessor);
        // Only ever raises the counter, so a shorter signal cannot cut an active one short.
        if (ticks > current) {
            this.owner.getEntityData().set(this.signalTicksAccessor, ticks);
        }
    }

    private void attractToVibrationSource(BlockPos pos) {
        // immutable() guards against a mutable position being changed later. Each new vibration
        // replaces the target and resets the full 80-tick window.
        this.attractionTarget = pos.immutable();
        this.attractionTicks = ATTRACTION_DURATION;
    }

    public BlockPos getAttractionTarget() {
        return this.attractionTarget;
    }

    public boolean hasAttractionTarget() {
        return this.attractionTarget != null && this.attractionTicks > 0;
    }

    /**
     * Floors at zero and returns the count left; the goal clears the target when this reaches
     * zero.
     */
    public int decrementAttractionTicks() {
        if (this.attractionTicks > 0) {
            this.attractionTicks--;
        }
        return this.attractionTicks;
    }

    public void clearAttractionTarget() {
        this.attractionTarget = null;
        this.attractionTicks = 0;
    }

    private void playSignalSound(ServerLevel level) {
        SoundEvent sound = SculkSignalHelper.getSignalSound();
        if (sound == null) {
            return;
        }

        // Clamping means a max below the min gives a fixed min pitch. With the defaults the range
        // is 0.30, so nextFloat 0.5 gives a pitch of 1.0.
        float pitchRange = Math.max(0.0F, this.signalSoundMaxPitch - this.signalSoundMinPitch);
        float pitch = this.signalSoundMinPitch + this.owner.getRandom().nextFloat() * pitchRange;

        // A null player means no one is excluded from hearing it. The sound plays at the owner's
        // block in the owner's sound category.
        level.playSound(
                null,
                this.owner.blockPosition(),
                sound,
                this.owner.getSoundSource(),
                this.signalSoundVolume,
                pitch);
    }

    private boolean shouldIgnoreVibrationSource(Entity entity) {
        // A vibration with no source entity is not ignored.
        if (entity == null) {
            return false;
        }

        if (entity == this.owner) {
            return true;
        }

        // Other carriers and wardens are ignored, so sculk mobs do not set each other off.
        if (entity instanceof SculkSignalCarrier || entity instanceof Warden) {
            return true;
        }

        // A projectile is judged by who fired it; one with no owner passes.
        if (entity instanceof Projectile projectile) {
            Entity projectileOwner = projectile.getOwner();
            return projectileOwner instanceof SculkSignalCarrier || projectileOwner instanceof Warden;
        }

        return false;
    }

    private boolean shouldIgnoreVibrationSource(Entity sourceEntity, Entity projectileOwner) {
        return this.shouldIgnoreVibrationSource(sourceEntity) || this.shouldIgnoreVibrationSource(projectileOwner);
    }

    private void propagateSignalToNearbyShriekers(ServerLevel level,
            Holder<GameEvent> gameEvent,
            Entity sourceEntity,
            Entity projectileOwner) {
        if (this.shouldIgnoreVibrationSource(sourceEntity, projectileOwner)) {
            return;
        }

        BlockPos origin = this.owner.blockPosition();
        // Shriekers are told the vibration comes from the mob's mid-height, not from the original
        // source.
        Vec3 vibrationOrigin = this.owner.position().add(0.0D, this.owner.getBbHeight() * 0.5D, 0.0D);
        int radius = this.listenerRadius;
        // The context names the direct source, or the projectile's owner when there is no direct
        // source.
        GameEvent.Context context = GameEvent.Context.of(sourceEntity != null ? sourceEntity : projectileOwner);

        // Scans the cube of side 2r+1 (17³ = 4913 positions for radius 8). It keeps only those
        // within squared distance r² = 64, roughly a sphere.
        for (BlockPos shriekerPos : BlockPos.betweenClosed(origin.offset(-radius, -radius, -radius),
                origin.offset(radius, radius, radius))) {
            if (shriekerPos.distSqr(origin) > radius * radius) {
                continue;
            }

            BlockState state = level.getBlockState(shriekerPos);
            if (!state.is(Blocks.SCULK_SHRIEKER)) {
                continue;
            }

            BlockEntity blockEntity = level.getBlockEntity(shriekerPos);
            if (blockEntity instanceof SculkShriekerBlockEntity shrieker) {
                // Passes the vibration to the shrieker's own listener as if it came from
                // vibrationOrigin.
                shrieker.getListener().forceScheduleVibration(level, gameEvent, context, vibrationOrigin);
            }
        }
    }

    private void triggerCurseAdvancement(Entity sourceEntity, Entity projectileOwner) {
        // A direct player source takes precedence; otherwise the projectile's owner is checked, so
        // each vibration notifies at most one player.
        if (sourceEntity instanceof ServerPlayer player) {
            PlayerTriggeredVibrationEvents.onPlayerTriggeredVibration(player);
            return;
        }

        if (projectileOwner instanceof ServerPlayer projectilePlayer) {
            PlayerTriggeredVibrationEvents.onPlayerTriggeredVibration(projectilePlayer);
        }
    }

    private class MobVibrationUser implements VibrationSystem.User {
        /**
         * The listener sits at 88% of the owner's height, which is read once when the user is
         * built.
         */
        private final PositionSource positionSource = new EntityPositionSource(owner, owner.getBbHeight() * 0.88F);

        @Override
        public int getListenerRadius() {
            return listenerRadius;
        }

        @Override
        public PositionSource getPositionSource() {
            return positionSource;
        }

        @Override
        public boolean canReceiveVibration(ServerLevel level, BlockPos pos, Holder<GameEvent> gameEvent, GameEvent.Context context) {
            // Dead or removed owners hear nothing.
            if (!owner.isAlive() || owner.isRemoved()) {
                return false;
            }

            // While a signal is active (12 ticks by default), new vibrations are rejected. This
            // limits how often the sound, attraction and shrieker relay can fire.
            if (isReceivingSculkSignal()) {
                return false;
            }

            // Only the direct source is checked here; the projectile owner is checked on arrival
            // in onReceiveVibration.
            Entity sourceEntity = context != null ? context.sourceEntity() : null;
            return !shouldIgnoreVibrationSource(sourceEntity);
        }

        @Override
        public void onReceiveVibration(ServerLevel level,
                BlockPos pos,
                Holder<GameEvent> gameEvent,
                Entity sourceEntity,
                Entity projectileOwner,
                float distance) {
            // Checked again because the projectile owner is known only at this point.
            if (shouldIgnoreVibrationSource(sourceEntity, projectileOwner)) {
                return;
            }
            // The counter is set first, so canReceiveVibration rejects follow-up vibrations during
            // the side effects below.
            receiveSculkSignal(signalDuration);
            attractToVibrationSource(pos);
            playSignalSound(level);
            triggerCurseAdvancement(sourceEntity, projectileOwner);
            propagateSignalToNearbyShriekers(level, gameEvent, sourceEntity, projectileOwner);
        }
    }

}
