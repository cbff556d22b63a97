// Stand-in for Minecraft's EnchantWithLevelsFunction, written for this project: only what the mod calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record EnchantWithLevelsFunction(NumberProvider levels) implements LootItemFunction {
    public static LootItemFunction.Builder enchantWithLevels(HolderLookup.Provider registries, NumberProvider levels) { return () -> new EnchantWithLevelsFunction(levels); }
}
