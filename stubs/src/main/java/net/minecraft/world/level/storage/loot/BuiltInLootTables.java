// Stand-in for Minecraft's BuiltInLootTables, written for this project: only what the mod calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class BuiltInLootTables {
    public static final ResourceKey<LootTable> ANCIENT_CITY = register("chests/ancient_city");
    public static final ResourceKey<LootTable> TRIAL_CHAMBERS_REWARD = register("chests/trial_chambers/reward");

    private static ResourceKey<LootTable> register(String id) { return ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(id)); }
}
