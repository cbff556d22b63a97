// Stand-in for Minecraft's TemptGoal, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;

public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected final Predicate<ItemStack> items;
    protected final boolean canScare;

    public TemptGoal(PathfinderMob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare) { this.mob = mob; this.speedModifier = speedModifier; this.items = items; this.canScare = canScare; }
    /**
     * Always false here, while in Minecraft it is true when a nearby player holds a tempting item.
     */
    public boolean canUse() { return false; }
}
