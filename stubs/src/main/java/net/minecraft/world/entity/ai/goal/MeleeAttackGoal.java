// Stand-in for Minecraft's MeleeAttackGoal, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected final boolean followingTargetEvenIfNotSeen;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) { this.mob = mob; this.speedModifier = speedModifier; this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen; }
    public boolean canUse() { return mob.getTarget() != null && mob.getTarget().isAlive(); }
    /**
     * Hits on every tick in reach, with no pathing and no cooldown, unlike Minecraft's 20-tick
     * wait between hits.
     */
    public void tick() { LivingEntity target = mob.getTarget(); if (target != null) checkAndPerformAttack(target); }
    protected void checkAndPerformAttack(LivingEntity target) { if (canPerformAttack(target) && mob.level() instanceof ServerLevel level) mob.doHurtTarget(level, target); }
    protected boolean canPerformAttack(LivingEntity target) { return mob.distanceToSqr(target) <= mob.getBbWidth() * 2.0F * mob.getBbWidth() * 2.0F + target.getBbWidth(); }
}
