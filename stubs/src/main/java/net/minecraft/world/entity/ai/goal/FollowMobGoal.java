// Stand-in for Minecraft's FollowMobGoal, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FollowMobGoal extends Goal {
    protected final Mob mob;
    protected final double speedModifier;
    protected final float stopDistance;
    protected final float areaSize;

    public FollowMobGoal(Mob mob, double speedModifier, float stopDistance, float areaSize) { this.mob = mob; this.speedModifier = speedModifier; this.stopDistance = stopDistance; this.areaSize = areaSize; }
    public boolean canUse() { return false; }
}
