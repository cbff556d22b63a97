// Stand-in for Minecraft's Cat, written for this project: only what the mod calls.
package net.minecraft.world.entity.animal.feline;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Cat extends TamableAnimal {
    public Cat(EntityType<? extends Cat> type, Level level) { super(type, level); }
    public boolean isFood(ItemStack stack) { return false; }
    public Cat getBreedOffspring(ServerLevel level, AgeableMob partner) { return null; }
}
