/*
 * Places already registered blocks and items into the vanilla creative tabs while each tab's
 * contents are being built. The event fires once for each tab, so the handler checks the event's
 * tab key against each vanilla tab and adds only the group that matches. The handler reads every
 * entry through get(), so it must run only after item and block registration has finished. The
 * deferred register for creative tabs uses the mod namespace, but no tab of its own is added to it
 * in this file.
 */
package net.jalleza.darkness.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Tabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY =
            DeferredRegister.create(
                    Registries.CREATIVE_MODE_TAB,
                    "the_darkness_will_find_you"
            );


    /**
     * Tab keys are compared by reference with ==, which works because the CreativeModeTabs keys
     * are shared constants. The checks are separate ifs rather than else-ifs, but each event
     * carries a single tab key, so at most one branch runs per event. Within a tab, items show in
     * the order they are accepted.
     */
    public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
        if (tabData.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            // Blocks go in through asItem(), which gives the block's item form; this relies on
            // each of these blocks having a registered block item.
            tabData.accept(ModBlocks.SCULK_BLOCK.get().asItem());
        }
        if (tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            tabData.accept(ModItems.CURSED_APPLE.get());
        }
        // Combat gets the weapons, the armor for players, horses and nautiluses, the totems and
        // the attack tomes, with the sculk set listed before the ancient set.
        if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
            tabData.accept(ModItems.SCULK_SWORD.get());
            tabData.accept(ModItems.SCULK_SPEAR.get());
            tabData.accept(ModItems.SCULK_AXE.get());
            tabData.accept(ModItems.RESONANT_SHIELD.get());
            tabData.accept(ModItems.SCULK_HELMET.get());
            tabData.accept(ModItems.SCULK_CHESTPLATE.get());
            tabData.accept(ModItems.SCULK_LEGGINGS.get());
            tabData.accept(ModItems.SCULK_BOOTS.get());
            tabData.accept(ModItems.SCULK_HORSE_ARMOR.get());
            tabData.accept(ModItems.SCULK_NAUTILUS_ARMOR.get());
            tabData.accept(ModItems.ANCIENT_SWORD.get());
            tabData.accept(ModItems.ANCIENT_SPEAR.get());
            tabData.accept(ModItems.ANCIENT_AXE.get());
            tabData.accept(ModItems.ANCIENT_HELMET.get());
            tabData.accept(ModItems.ANCIENT_CHESTPLATE.get());
            tabData.accept(ModItems.ANCIENT_LEGGINGS.get());
            tabData.accept(ModItems.ANCIENT_BOOTS.get());
            tabData.accept(ModItems.ANCIENT_HORSE_ARMOR.get());
            tabData.accept(ModItems.ANCIENT_NAUTILUS_ARMOR.get());
            tabData.accept(ModItems.CURSED_TOTEM.get());
            tabData.accept(ModItems.TOTEM_OF_DARKNESS.get());
            tabData.accept(ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
            tabData.accept(ModItems.BURNED_TOTEM_OF_DARKNESS.get());
            tabData.accept(ModItems.FROST_TOME.get());
            tabData.accept(ModItems.ECHOES_TOME.get());
            tabData.accept(ModItems.AWAKENING_TOME.get());
        }
        // Each spawn egg item is added here only for display; the entities it spawns are defined
        // elsewhere.
        if (tabData.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            tabData.accept(ModItems.SCULK_PIG_SPAWN_EGG.get());
            tabData.accept(ModItems.SCULK_COW_SPAWN_EGG.get());
            tabData.accept(ModItems.SCULK_CAT_SPAWN_EGG.get());
            tabData.accept(ModItems.SHACKLED_SPAWN_EGG.get());
            tabData.accept(ModItems.SPREADER_SPAWN_EGG.get());
            tabData.accept(ModItems.WRETCHED_SPAWN_EGG.get());
        }
        // Ingredients mixes plain items with the deep core block, which again enters through its
        // block item.
        if (tabData.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            tabData.accept(ModItems.ANCIENT_INGOT.get());
            tabData.accept(ModItems.SCULK_INGOT.get());
            tabData.accept(ModItems.ANCIENT_UPGRADE_SMITHING_TEMPLATE.get());
            tabData.accept(ModItems.CURSED_BOOK.get());
            tabData.accept(ModBlocks.DEEP_CORE.get().asItem());
            tabData.accept(ModItems.DEEP_KEY.get());
        }
        // The functional blocks (extractor, compressor and vault) are added as block items, the
        // same way as the building block above.
        if (tabData.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            tabData.accept(ModBlocks.SCULK_EXTRACTOR.get().asItem());
            tabData.accept(ModBlocks.SCULK_COMPRESSOR.get().asItem());
            tabData.accept(ModBlocks.DEEP_VAULT.get().asItem());
        }
        // Each tab is built separately, so the sculk and ancient axes, already added under combat,
        // appear again here beside the other tools.
        if (tabData.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            tabData.accept(ModItems.GUIDE_BOOK.get());
            tabData.accept(ModItems.ACCEPTANCE_TOME.get());
            tabData.accept(ModItems.SCULK_SHOVEL.get());
            tabData.accept(ModItems.SCULK_PICKAXE.get());
            tabData.accept(ModItems.SCULK_AXE.get());
            tabData.accept(ModItems.SCULK_HOE.get());
            tabData.accept(ModItems.ANCIENT_SHOVEL.get());
            tabData.accept(ModItems.ANCIENT_PICKAXE.get());
            tabData.accept(ModItems.ANCIENT_AXE.get());
            tabData.accept(ModItems.ANCIENT_HOE.get());
        }
    }
}
