// Stand-in for Minecraft's EmptyLootItem, written for this project: only what the mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class EmptyLootItem extends LootPoolSingletonContainer {
    private EmptyLootItem(int weight, List<LootItemFunction> functions) { super(weight, functions); }
    public static LootPoolSingletonContainer.Builder<?> emptyItem() { return simpleBuilder(EmptyLootItem::new); }
}
