/*
 * Connects the mod's two sculk machines to JEI. It defines the two recipe types and registers a
 * display category for each. Recipes are taken from the SculkMachineRecipeClientData cache, each
 * machine block is marked as its crafting station, and transfer handlers let JEI move ingredients
 * into the machine menus. The categories return these same type constants, which is how JEI
 * matches recipes to their category.
 */
package net.jalleza.darkness.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.types.IRecipeHolderType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.jalleza.darkness.client.SculkMachineRecipeClientData;
import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.init.ModMenus;
import net.jalleza.darkness.recipes.SculkCompressionRecipe;
import net.jalleza.darkness.recipes.SculkExtractionRecipe;
import net.jalleza.darkness.world.inventory.SculkCompressorMenu;
import net.jalleza.darkness.world.inventory.SculkExtractorMenu;
import net.minecraft.resources.Identifier;

@JeiPlugin
public class TDWFYJeiPlugin implements IModPlugin {
    /**
     * Recipe types keyed by the mod's namespace. Each category's getRecipeType returns one of
     * these, and registerRecipes and the catalysts use the same instances.
     */
    public static final IRecipeHolderType<SculkExtractionRecipe> SCULK_EXTRACTING = IRecipeHolderType.create(
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "sculk_extracting"));
    public static final IRecipeHolderType<SculkCompressionRecipe> SCULK_COMPRESSING = IRecipeHolderType.create(
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "sculk_compressing"));

    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new SculkExtractionJeiCategory(registration.getJeiHelpers().getGuiHelper()),
                new SculkCompressionJeiCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Adds whatever the client cache holds when JEI calls this. If no recipes have been
        // received yet, both lists are empty and the categories show nothing.
        registration.addRecipes(SCULK_EXTRACTING, SculkMachineRecipeClientData.extractionRecipes());
        registration.addRecipes(SCULK_COMPRESSING, SculkMachineRecipeClientData.compressionRecipes());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Marks each machine block as the station for its category, so looking up the block in JEI
        // lists the recipes it can make.
        registration.addCraftingStation(SCULK_EXTRACTING, ModBlocks.SCULK_EXTRACTOR.get());
        registration.addCraftingStation(SCULK_COMPRESSING, ModBlocks.SCULK_COMPRESSOR.get());
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // In JEI's argument order: machine slot 0 is the one recipe slot filled, and the player's
        // 36 inventory slots start at menu index 11. Ingredients are therefore taken only from
        // menu slots 11 to 46.
        registration.addRecipeTransferHandler(
                SculkExtractorMenu.class,
                ModMenus.SCULK_EXTRACTOR.get(),
                SCULK_EXTRACTING,
                0,
                1,
                11,
                36
        );
        // Same layout for the compressor: one recipe slot at index 0, and the player inventory
        // starting at menu index 3.
        registration.addRecipeTransferHandler(
                SculkCompressorMenu.class,
                ModMenus.SCULK_COMPRESSOR.get(),
                SCULK_COMPRESSING,
                0,
                1,
                3,
                36
        );
    }
}
