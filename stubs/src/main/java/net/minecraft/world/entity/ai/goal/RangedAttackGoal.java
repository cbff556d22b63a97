// Stand-in for Minecraft's RangedAttackGoal, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    protected final RangedAttackMob rangedAttackMob;
    protected final double speedModifier;
    protected final int attackIntervalMin;
    protected final int attackIntervalMax;
    protected final float attackRadius;

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) { this.rangedAttackMob = rangedAttackMob; this.speedModifier = speedModifier; this.attackIntervalMin = attackIntervalMin; this.attackIntervalMax = attackIntervalMax; this.attackRadius = attackRadius; }
    /**
     * Never starts here; Minecraft's goal fires at its target every attackIntervalMin to
     * attackIntervalMax ticks.
     */
    public boolean canUse() { return false; }
}
