// Stand-in for Minecraft's Pig, written for this project: only what the mod calls.
package net.minecraft.world.entity.animal.pig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Pig extends Animal {
    public Pig(EntityType<? extends Pig> type, Level level) { super(type, level); }
    public boolean isFood(ItemStack stack) { return false; }
    public Pig getBreedOffspring(ServerLevel level, AgeableMob partner) { return null; }
}
