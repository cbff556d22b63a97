// Stand-in for Minecraft's LootItem, written for this project: only what the mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    private LootItem(Item item, int weight, List<LootItemFunction> functions) { super(weight, functions); this.item = item; }
    public Item getItem() { return item; }
    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) { return simpleBuilder((weight, functions) -> new LootItem(item.asItem(), weight, functions)); }
}
