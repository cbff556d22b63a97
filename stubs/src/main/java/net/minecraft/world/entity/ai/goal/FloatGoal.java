// Stand-in for Minecraft's FloatGoal, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    protected final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; }
    public boolean canUse() { return false; }
}
