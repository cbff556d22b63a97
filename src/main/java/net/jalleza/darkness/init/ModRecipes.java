/*
 * Registers two custom recipe kinds, sculk extraction and sculk compression, each as a serializer
 * plus a recipe type under the mod namespace. The two deferred registers collect the entries, and
 * each holder resolves only once registration for its register has run, so calling get() on one
 * any earlier fails.
 */
package net.jalleza.darkness.init;

import net.jalleza.darkness.recipes.SculkCompressionRecipe;
import net.jalleza.darkness.recipes.SculkExtractionRecipe;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    /**
     * Each serializer pairs a recipe's map codec, used to read recipe data files, with its stream
     * codec, used to sync recipes over the network; both registers share the namespace string that
     * the type identifiers below also use.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(
                    Registries.RECIPE_SERIALIZER, "the_darkness_will_find_you"
            );
    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(
                    Registries.RECIPE_TYPE, "the_darkness_will_find_you"
            );
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<SculkExtractionRecipe>> SCULK_EXTRACTING_SERIALIZER =
            SERIALIZERS.register(
                    "sculk_extracting",
                    () -> new RecipeSerializer<>(
                            SculkExtractionRecipe.MAP_CODEC,
                            SculkExtractionRecipe.STREAM_CODEC
                    )
            );
    /**
     * The path given to register and the path inside the identifier passed to RecipeType.simple
     * are the same string, so the type's own name matches its registry key; keep both in step if
     * either is renamed.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<SculkExtractionRecipe>> SCULK_EXTRACTING =
            TYPES.register(
                    "sculk_extracting",
                    () -> RecipeType.simple(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "sculk_extracting"))
            );
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<SculkCompressionRecipe>> SCULK_COMPRESSING_SERIALIZER =
            SERIALIZERS.register(
                    "sculk_compressing",
                    () -> new RecipeSerializer<>(
                            SculkCompressionRecipe.MAP_CODEC,
                            SculkCompressionRecipe.STREAM_CODEC
                    )
            );
    /**
     * Compression mirrors extraction: its serializer and type use the same name and the same
     * namespace pattern.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<SculkCompressionRecipe>> SCULK_COMPRESSING =
            TYPES.register(
                    "sculk_compressing",
                    () -> RecipeType.simple(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "sculk_compressing"))
            );
}
