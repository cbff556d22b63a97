/*
 * Walks the mob toward the block stored by its carrier's SculkSignalTracker, for as long as that
 * target's tick budget lasts. Starting and continuing both go through hasReachableTarget. That
 * check also clears the target and stops navigation once the mob is within 1.5 blocks of the
 * block's centre. Each tick spends one attraction tick and re-issues a path every 10 ticks or
 * whenever navigation has finished; reaching zero clears the target.
 */
package net.jalleza.darkness.entities;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Simple AI goal that directs Sculk-infested mobs toward the most recent
 * Sculk Sensor vibration they have detected.
 */
public class SculkVibrationAttractionGoal extends Goal {
    private static final int REPATH_INTERVAL = 10;
    private static final double SPEED_MODIFIER = 0.75D;
    /**
     * 2.25 is 1.5 squared, meaning within 1.5 blocks of the target block's centre.
     */
    private static final double STOP_DISTANCE_SQUARED = 2.25D;

    private final Mob mob;
    private final SculkSignalCarrier signalCarrier;

    public SculkVibrationAttractionGoal(Mob mob, SculkSignalCarrier signalCarrier) {
        this.mob = mob;
        this.signalCarrier = signalCarrier;
        // MOVE only, so higher-priority movement goals such as melee chasing can preempt it.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return this.hasReachableTarget();
    }

    @Override
    public boolean canContinueToUse() {
        return this.hasReachableTarget();
    }

    @Override
    public void start() {
        this.moveTowardTarget();
    }

    @Override
    public void tick() {
        SculkSignalTracker tracker = this.signalCarrier.getSculkSignalTracker();
        int ticksLeft = tracker.decrementAttractionTicks();
        // At zero the target is cleared, so the next canContinueToUse check ends the goal.
        if (ticksLeft <= 0) {
            tracker.clearAttractionTarget();
            return;
        }

        // Re-pathing every 10 ticks picks up a target that a newer vibration replaced mid-walk.
        if (this.mob.getNavigation().isDone() || this.mob.tickCount % REPATH_INTERVAL == 0) {
            this.moveTowardTarget();
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Makes tick run every game tick, so the 80-tick budget drains at one per tick.
        return true;
    }

    private boolean hasReachableTarget() {
        SculkSignalTracker tracker = this.signalCarrier.getSculkSignalTracker();
        BlockPos target = tracker.getAttractionTarget();
        if (!tracker.hasAttractionTarget() || target == null) {
            return false;
        }

        if (this.mob.isNoAi()) {
            return false;
        }

        // Arrival is handled inside this check, so even canUse can clear the target and stop
        // navigation.
        if (this.mob.distanceToSqr(Vec3.atCenterOf(target)) <= STOP_DISTANCE_SQUARED) {
            tracker.clearAttractionTarget();
            this.mob.getNavigation().stop();
            return false;
        }

        return true;
    }

    private void moveTowardTarget() {
        BlockPos target = this.signalCarrier.getSculkSignalTracker().getAttractionTarget();
        if (target == null) {
            return;
        }

        // Aims at the horizontal centre of the target block at the block's own Y.
        this.mob.getNavigation().moveTo(target.getX() + 0.5D, target.getY(), target.getZ() + 0.5D, SPEED_MODIFIER);
    }
}
