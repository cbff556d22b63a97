/*
 * Checks the mod's loot-table listener by posting a LootTableLoadEvent for a table key against an
 * empty table and reading back the pools the listeners left in it. The table starts with no pools,
 * so everything the tests see was added by listeners.
 */
package net.jalleza.darkness.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import org.junit.jupiter.api.Test;

class AncientCityLootTest extends ModTest {
    private static List<LootPool> load(net.minecraft.resources.ResourceKey<LootTable> key) {
        LootTable table = LootTable.lootTable().build();
        NeoForge.EVENT_BUS.post(new LootTableLoadEvent(level().registryAccess(), key, table));
        return table.getPools();
    }

    private static int weight(LootPool pool) {
        // Each entry is cast to LootPoolSingletonContainer, so a pool holding another entry kind
        // throws here instead of being counted.
        return pool.getEntries().stream().mapToInt(e -> ((LootPoolSingletonContainer) e).getWeight()).sum();
    }

    @Test
    void ancientCityLoot() {
        List<LootPool> pools = load(BuiltInLootTables.ANCIENT_CITY);
        assertEquals(2, pools.size());
        // The summed weights, 73 and 112, tie the test to the exact entry weights, so changing any
        // single weight fails it.
        assertEquals(73, weight(pools.get(0)));
        assertEquals(112, weight(pools.get(1)));
        assertTrue(pools.get(0).getEntries().stream().anyMatch(e -> e instanceof LootItem i && i.getItem() == ModItems.SCULK_INGOT.get()));
        assertTrue(pools.get(1).getEntries().stream().anyMatch(e -> e instanceof LootItem i && i.getItem() == ModItems.CURSED_TOTEM.get()));
    }

    @Test
    void otherTablesAreLeftAlone() {
        // An empty result shows that the listener picks tables by key and leaves this one
        // untouched.
        assertTrue(load(BuiltInLootTables.TRIAL_CHAMBERS_REWARD).isEmpty());
    }
}
