/*
 * Checks how the two machine recipe types reach the client and the JEI plugin. It posts the
 * datapack sync and client recipe events, then compares the recipe lists, categories, catalysts
 * and transfer handlers that the plugin registered with the recorder on HOST. It also asserts the
 * slot positions, chance tooltips, texts and arrow that each category lays out, via the recorder's
 * layout and draw results. The client-data test changes shared client recipe lists and rebuilds
 * them in a finally block, so later tests see both full sets again.
 */
package net.jalleza.darkness.compat.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.library.RecipeLayoutBuilder;
import mezz.jei.library.RecipeTransferRegistration;
import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.client.SculkMachineRecipeClientData;
import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.init.ModMenus;
import net.jalleza.darkness.init.ModRecipes;
import net.jalleza.darkness.recipes.SculkCompressionRecipe;
import net.jalleza.darkness.recipes.SculkExtractionRecipe;
import net.jalleza.darkness.recipes.WeightedOutput;
import net.jalleza.darkness.world.inventory.SculkCompressorMenu;
import net.jalleza.darkness.world.inventory.SculkExtractorMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import org.junit.jupiter.api.Test;

class RecipeSyncJeiTest extends ModTest {
    private static List<String> ids(List<? extends RecipeHolder<?>> recipes) {
        // Only the identifier path is kept, dropping the namespace, so the order of recipes can be
        // compared as bare names.
        return recipes.stream().map(holder -> holder.id().identifier().getPath()).toList();
    }

    private static Object chanceOf(Component line) {
        // Casts the tooltip line to a translatable component and returns its first argument, which
        // holds the formatted chance text.
        return ((Component.Translatable) line).args().getFirst();
    }

    /** An empty output first, then one sculk sensor per chance. */
    private static RecipeHolder<SculkExtractionRecipe> extraction(double... chances) {
        // The AIR output at chance 1.0 gets no slot of its own. Slot 1 therefore shows the first
        // sensor at 100%, and the tooltips run 100%, 12.5%, 33.3%, 25%.
        List<WeightedOutput> outputs = new ArrayList<>(List.of(new WeightedOutput(new ItemStackTemplate(Items.AIR), 1.0)));
        for (double chance : chances) outputs.add(new WeightedOutput(new ItemStackTemplate(Items.SCULK_SENSOR), chance));
        return new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("test", "many")),
                new SculkExtractionRecipe(new Recipe.CommonInfo(true), "", Ingredient.of(Items.SCULK), outputs, 200));
    }

    @Test
    void recipesSyncToTheClientAndJeiRegistersCategoriesRecipesCatalystsAndTransfers() {
        // After posting, the event lists the recipe types that listeners asked to be sent.
        OnDatapackSyncEvent sync = NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(HOST.server.getPlayerList(), null));
        assertEquals(Set.of(ModRecipes.SCULK_EXTRACTING.get(), ModRecipes.SCULK_COMPRESSING.get()), sync.getRecipeTypes());
        assertEquals(List.of("sculk_from_cobbled_deepslate", "sculk_sensor_from_sculk"), ids(HOST.jei.recipes.getRecipes(TDWFYJeiPlugin.SCULK_EXTRACTING)));
        assertEquals(List.of("ancient_ingot_from_deep_core", "sculk_ingot_from_sculk"), ids(HOST.jei.recipes.getRecipes(TDWFYJeiPlugin.SCULK_COMPRESSING)));
        // Extraction comes first and compression second; the category tests below rely on this
        // order through getFirst and get(1).
        assertEquals(List.of(TDWFYJeiPlugin.SCULK_EXTRACTING, TDWFYJeiPlugin.SCULK_COMPRESSING), HOST.jei.categories.categories.stream().map(c -> c.getRecipeType()).toList());
        assertEquals(Map.of(TDWFYJeiPlugin.SCULK_EXTRACTING, List.of(ModBlocks.SCULK_EXTRACTOR.get()), TDWFYJeiPlugin.SCULK_COMPRESSING, List.of(ModBlocks.SCULK_COMPRESSOR.get())), HOST.jei.catalysts.catalysts);
        assertEquals(List.of(SculkExtractorMenu.class, ModMenus.SCULK_EXTRACTOR.get(), TDWFYJeiPlugin.SCULK_EXTRACTING, SculkCompressorMenu.class, ModMenus.SCULK_COMPRESSOR.get(), TDWFYJeiPlugin.SCULK_COMPRESSING),
                HOST.jei.transfers.handlers.stream().flatMap(h -> Stream.of(h.containerClass(), h.menuType(), h.recipeType())).toList());
    }

    @Test
    void transferHandlersMatchTheMenusSlots() {
        Inventory inventory = HOST.player.getInventory();
        for (RecipeTransferRegistration.Handler handler : HOST.jei.transfers.handlers) {
            // Every handler's menu is built with container id 1 from the player's inventory.
            AbstractContainerMenu menu = handler.menuType().create(1, inventory);
            // The recipe area must be one slot that maps to machine slot 0, the input, and not to
            // the player's inventory.
            assertTrue(handler.recipeSlotCount() == 1 && menu.getSlot(handler.recipeSlotStart()).getContainerSlot() == 0 && menu.getSlot(handler.recipeSlotStart()).container != inventory);
            // The inventory range must begin exactly where the machine's slots end and run to the
            // last slot of the menu.
            assertTrue(menu.getSlot(handler.inventorySlotStart()).container == inventory && menu.getSlot(handler.inventorySlotStart() - 1).container != inventory);
            assertEquals(menu.slots.size(), handler.inventorySlotStart() + handler.inventorySlotCount());
        }
    }

    @Test
    void clientDataKeepsAListWhoseTypeWasNotSentAndClearsOnLogout() {
        try {
            // Only the compression type is sent, with an empty map. Compression drops to 0 recipes
            // while extraction keeps its 2, so a type that was not sent leaves its list alone.
            NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(Set.of(ModRecipes.SCULK_COMPRESSING.get()), new RecipeMap()));
            assertEquals(List.of(0, 2), List.of(SculkMachineRecipeClientData.compressionRecipes().size(), SculkMachineRecipeClientData.extractionRecipes().size()));
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            assertTrue(SculkMachineRecipeClientData.extractionRecipes().isEmpty() && SculkMachineRecipeClientData.compressionRecipes().isEmpty());
        } finally {
            // Rebuilds the full map from the server's recipe manager and resends both types, so
            // later tests find both lists filled.
            RecipeMap all = new RecipeMap();
            HOST.server.getRecipeManager().getRecipes().forEach(all::add);
            NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(Set.of(ModRecipes.SCULK_EXTRACTING.get(), ModRecipes.SCULK_COMPRESSING.get()), all));
        }
    }

    @Test
    void extractionCategoryCentresUpToFourRowsWithTheirChances() {
        SculkExtractionJeiCategory category = (SculkExtractionJeiCategory) HOST.jei.categories.categories.getFirst();
        RecipeHolder<SculkExtractionRecipe> many = extraction(1.0, 0.125, 0.33333, 0.25, 0.5);
        List<RecipeLayoutBuilder.Slot> slots = HOST.jei.layout(category, many).slots;
        // Output rows sit at x 68 with y 8, 35, 62 and 89, 27 apart. The input at y 49 is roughly
        // centred on those four rows.
        assertEquals(List.of(4, 49, 68, 8, 68, 35, 68, 62, 68, 89), slots.stream().filter(s -> s.visible).flatMap(s -> Stream.of(s.x, s.y)).toList());
        // The fifth sensor (chance 0.5) still gets an output slot, but it is hidden, because only
        // four rows are shown.
        assertEquals(List.of(RecipeIngredientRole.OUTPUT, false), List.of(slots.get(5).role, slots.get(5).visible));
        assertEquals(List.of("100%", "12.5%", "33.3%", "25%"), slots.subList(1, 5).stream().map(s -> chanceOf(s.tooltip().getFirst())).toList());
        // Each chance text is drawn 5 below its row: 8 + 5 = 13, and so on up to 89 + 5 = 94.
        assertEquals(List.of(13, 40, 67, 94), HOST.jei.draw(category, many).texts.stream().map(GuiGraphicsExtractor.Text::y).toList());

        RecipeHolder<SculkExtractionRecipe> one = HOST.jei.recipes.getRecipes(TDWFYJeiPlugin.SCULK_EXTRACTING).getFirst();
        // With a single row, that row sits at y 49, level with the input, and its chance text at
        // 49 + 5 = 54.
        assertEquals(49, HOST.jei.layout(category, one).slots.get(1).y);
        assertEquals(54, HOST.jei.draw(category, one).texts.getFirst().y());
    }

    @Test
    void compressionCategoryLaysInputArrowAndResult() {
        SculkCompressionJeiCategory category = (SculkCompressionJeiCategory) HOST.jei.categories.categories.get(1);
        RecipeHolder<SculkCompressionRecipe> deepCore = HOST.jei.recipes.getRecipes(TDWFYJeiPlugin.SCULK_COMPRESSING).getFirst();
        List<RecipeLayoutBuilder.Slot> slots = HOST.jei.layout(category, deepCore).slots;
        // The input is at (4, 8) and the result at (60, 8). The arrow checked below is at x 31,
        // between them.
        assertEquals(List.of(4, 8, 60, 8), List.of(slots.get(0).x, slots.get(0).y, slots.get(1).x, slots.get(1).y));
        // The input slot holds an Ingredient that accepts a deep core, and the result slot holds
        // an ancient ingot stack.
        assertTrue(((Ingredient) slots.get(0).ingredients.getFirst()).test(new ItemStack(ModItems.DEEP_CORE.get())) && ((ItemStack) slots.get(1).ingredients.getFirst()).is(ModItems.ANCIENT_INGOT.get()));
        GuiGraphicsExtractor.Blit arrow = HOST.jei.draw(category, deepCore).blits.getFirst();
        assertEquals(List.of(31, 8), List.of(arrow.x(), arrow.y()));
    }
}
