/*
 * Keeps the client's own copy of the sculk extraction and compression recipes that the server
 * sends. Both lists are filled when recipes are received and emptied on logout. TDWFYJeiPlugin
 * reads them through the two accessors.
 */
package net.jalleza.darkness.client;

import java.util.List;

import net.jalleza.darkness.init.ModRecipes;
import net.jalleza.darkness.recipes.SculkCompressionRecipe;
import net.jalleza.darkness.recipes.SculkExtractionRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;

@EventBusSubscriber(modid = "the_darkness_will_find_you", value = Dist.CLIENT)
public class SculkMachineRecipeClientData {
    /**
     * Both lists start empty rather than null, so readers that run before any recipes arrive get
     * an empty list.
     */
    private static List<RecipeHolder<SculkExtractionRecipe>> extractionRecipes = List.of();
    private static List<RecipeHolder<SculkCompressionRecipe>> compressionRecipes = List.of();

    /**
     * HIGHEST priority fills the lists before lower-priority listeners of the same event run, so
     * any of them that read the accessors see the new recipes.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRecipesReceived(RecipesReceivedEvent event) {
        // A list is replaced only when the event includes its recipe type, so an event without
        // that type keeps the previous contents.
        if (event.getRecipeTypes().contains(ModRecipes.SCULK_EXTRACTING.get())) {
            // List.copyOf stores an unmodifiable snapshot, so the accessors hand out a list that
            // callers cannot change.
            extractionRecipes = List.copyOf(event.getRecipeMap().byType(ModRecipes.SCULK_EXTRACTING.get()));
        }

        if (event.getRecipeTypes().contains(ModRecipes.SCULK_COMPRESSING.get())) {
            compressionRecipes = List.copyOf(event.getRecipeMap().byType(ModRecipes.SCULK_COMPRESSING.get()));
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing on logout keeps one server's recipes from showing up in the next session before
        // new ones arrive.
        extractionRecipes = List.of();
        compressionRecipes = List.of();
    }

    public static List<RecipeHolder<SculkExtractionRecipe>> extractionRecipes() {
        return extractionRecipes;
    }

    public static List<RecipeHolder<SculkCompressionRecipe>> compressionRecipes() {
        return compressionRecipes;
    }
}
