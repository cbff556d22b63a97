// Stand-in for Minecraft's LootTable, written for this project: only what the mod calls. Pools are kept, not rolled.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) { this.pools = pools; }
    public static Builder lootTable() { return new Builder(); }
    public void addPool(LootPool pool) { pools.add(pool); }
    public List<LootPool> getPools() { return pools; }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public LootTable build() { return new LootTable(new ArrayList<>(pools)); }
    }
}
