// Stand-in for Minecraft's RandomLookAroundGoal, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    protected final Mob mob;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }
    public boolean canUse() { return false; }
}
