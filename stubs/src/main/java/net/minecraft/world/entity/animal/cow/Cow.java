// Stand-in for Minecraft's Cow, written for this project: only what the mod calls.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }
    public boolean isFood(ItemStack stack) { return false; }
    public Cow getBreedOffspring(ServerLevel level, AgeableMob partner) { return null; }
}
