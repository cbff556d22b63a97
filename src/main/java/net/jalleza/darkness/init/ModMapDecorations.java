/*
 * Registers two custom map decoration types, "ancient_village" and "ancient_temple", through one
 * helper that ties each asset id to the registered name.
 */
package net.jalleza.darkness.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMapDecorations {
	public static final DeferredRegister<MapDecorationType> REGISTRY =
		DeferredRegister.create(
			Registries.MAP_DECORATION_TYPE,
			"the_darkness_will_find_you");

	/**
	 * The integer is passed unchanged as the `mapColor` argument of the decoration type.
	 */
	public static final DeferredHolder<MapDecorationType, MapDecorationType> ANCIENT_VILLAGE =
			register("ancient_village", 1399651);

	public static final DeferredHolder<MapDecorationType, MapDecorationType> ANCIENT_TEMPLE =
			register("ancient_temple", 2573667);

	/**
	 * Builds the asset id from the same namespace and `name`, so the texture lookup path always
	 * matches the registry name. The three booleans after the colour are passed as true, true,
	 * false for both decorations.
	 */
	private static DeferredHolder<MapDecorationType, MapDecorationType> register(String name, int mapColor) {
		return REGISTRY.register(name, () -> new MapDecorationType(
				Identifier.fromNamespaceAndPath("the_darkness_will_find_you", name),
				true, mapColor, true, false));
	}
}
