// Stand-in for Minecraft's SetItemDamageFunction, written for this project: only what the mod calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record SetItemDamageFunction(NumberProvider damage) implements LootItemFunction {
    public static LootItemFunction.Builder setDamage(NumberProvider damage) { return () -> new SetItemDamageFunction(damage); }
}
