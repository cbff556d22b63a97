// Stand-in for Minecraft's Ocelot, written for this project: only what the mod calls.
package net.minecraft.world.entity.animal.feline;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Ocelot extends Animal {
    public Ocelot(EntityType<? extends Ocelot> type, Level level) { super(type, level); }
    public boolean isFood(ItemStack stack) { return false; }
    public Ocelot getBreedOffspring(ServerLevel level, AgeableMob partner) { return null; }
}
