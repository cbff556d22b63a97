/*
 * Checks that booting the mod fills each of its deferred registers, attributes, event subscribers
 * and creative tab entries, and that its config is registered as common.
 */
package net.jalleza.darkness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.Effects;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.init.ModMapDecorations;
import net.jalleza.darkness.init.ModMenus;
import net.jalleza.darkness.init.ModRecipes;
import net.jalleza.darkness.init.VillagerProfessions;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class ModLoadsTest extends ModTest {
    @Test
    void modLoadsWithEveryRegisterFilled() {
        // Exact count: adding or removing an item in ModItems means updating it.
        assertEquals(51, ModItems.REGISTRY.getEntries().size());
        // One holder from each register; isBound is true only once that register has run.
        assertTrue(ModItems.CURSED_APPLE.isBound() && ModBlocks.SCULK_EXTRACTOR.isBound() && ModMenus.SCULK_COMPRESSOR.isBound()
                && ModRecipes.SCULK_EXTRACTING.isBound() && Effects.MARKED.isBound() && Entities.WRETCHED.isBound()
                && ModMapDecorations.ANCIENT_TEMPLE.isBound() && VillagerProfessions.RESEARCHER.isBound());
        // Exact count of attribute entries recorded at boot; a new entity with attributes changes
        // it.
        assertEquals(6, HOST.attributes.getAttributes().size());
        // A lower bound, so extra subscribers do not fail the test.
        assertTrue(HOST.subscribers.size() >= 12);
        assertTrue(HOST.tabContents.get(CreativeModeTabs.FOOD_AND_DRINKS).getEntries().stream()
                .anyMatch(stack -> stack.is(ModItems.CURSED_APPLE.get())));
    }

    @Test
    void configIsRegisteredAsCommon() {
        // Only the first registered config is checked.
        ModConfig config = HOST.container.getConfigs().getFirst();
        assertEquals(ModConfig.Type.COMMON, config.type());
        assertEquals(Config.GENERAL_SPEC, config.spec());
    }
}
