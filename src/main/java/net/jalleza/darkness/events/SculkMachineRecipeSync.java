/*
 * Sends the sculk extracting and sculk compressing recipe types to clients each time datapack
 * contents are synced to players, so those recipes are available client-side.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.init.ModRecipes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

@EventBusSubscriber(modid = "the_darkness_will_find_you")
public class SculkMachineRecipeSync {
	@SubscribeEvent
	public static void onDatapackSync(OnDatapackSyncEvent event) {
		event.sendRecipes(
				ModRecipes.SCULK_EXTRACTING.get(),
				ModRecipes.SCULK_COMPRESSING.get()
		);
	}
}
