// Stand-in for Minecraft's Villager, written for this project: only what the mod calls.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }
    public Villager getBreedOffspring(ServerLevel level, AgeableMob partner) { return null; }
}
