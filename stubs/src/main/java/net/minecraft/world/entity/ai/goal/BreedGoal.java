// Stand-in for Minecraft's BreedGoal, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    protected final double speedModifier;

    public BreedGoal(Animal animal, double speedModifier) { this.animal = animal; this.speedModifier = speedModifier; }
    public boolean canUse() { return false; }
}
