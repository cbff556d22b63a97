// Stand-in for Minecraft's RecipeMap, written for this project: only what the mod calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecipeMap {
    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new LinkedHashMap<>();

    /**
     * add fills the map after construction, unlike Minecraft's RecipeMap, which is built once from
     * all the recipes.
     */
    public void add(RecipeHolder<?> recipe) { byType.computeIfAbsent(recipe.value().getType(), type -> new ArrayList<>()).add(recipe); }
    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) { return (Collection<RecipeHolder<T>>) (Collection<?>) byType.getOrDefault(type, List.of()); }
    public Collection<RecipeHolder<?>> values() { return byType.values().stream().flatMap(List::stream).toList(); }
}
