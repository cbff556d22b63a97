// Stand-in for Minecraft's HurtByTargetGoal, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    protected final Class<?>[] toIgnoreDamage;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) { super(mob, true, false); this.toIgnoreDamage = toIgnoreDamage; }
    public boolean canUse() { return false; }
}
