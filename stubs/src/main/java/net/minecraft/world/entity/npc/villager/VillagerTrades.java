// Stand-in for Minecraft's VillagerTrades, written for this project: only what the mod calls.
package net.minecraft.world.entity.npc.villager;

public class VillagerTrades {
    public interface ItemListing {
    }
}
