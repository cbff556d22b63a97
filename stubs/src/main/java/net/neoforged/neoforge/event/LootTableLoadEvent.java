// Stand-in for NeoForge's LootTableLoadEvent, written for this project: only what the mod calls.
package net.neoforged.neoforge.event;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LootTableLoadEvent extends Event implements ICancellableEvent {
    private final HolderLookup.Provider registries;
    private final ResourceKey<LootTable> key;
    /**
     * Kept final here; NeoForge's event also offers setTable to swap the loaded table.
     */
    private final LootTable table;

    public LootTableLoadEvent(HolderLookup.Provider registries, ResourceKey<LootTable> key, LootTable table) { this.registries = registries; this.key = key; this.table = table; }
    public HolderLookup.Provider getRegistries() { return registries; }
    public ResourceKey<LootTable> getKey() { return key; }
    public LootTable getTable() { return table; }
}
