/*
 * Adds two extra loot pools, sculk loot and rare loot, to the ancient city chest table when it
 * loads; every other loot table is left unchanged.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.world.loot.AncientCityLoot;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.LootTableLoadEvent;

@EventBusSubscriber(modid = "the_darkness_will_find_you")
public final class AncientCityLootModifier {
	private AncientCityLootModifier() {
	}

	@SubscribeEvent
	public static void onLootTableLoad(LootTableLoadEvent event) {
		if (BuiltInLootTables.ANCIENT_CITY.equals(event.getKey())) {
			// The sculk pool needs the registry lookup from the event, while the rare pool is
			// built without it.
			event.getTable().addPool(AncientCityLoot.sculkLoot(event.getRegistries()).build());
			event.getTable().addPool(AncientCityLoot.rareLoot().build());
		}
	}
}
