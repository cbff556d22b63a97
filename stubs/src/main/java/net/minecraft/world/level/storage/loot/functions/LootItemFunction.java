// Stand-in for Minecraft's LootItemFunction, written for this project: only what the mod calls.
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction {
    interface Builder {
        LootItemFunction build();
    }
}
