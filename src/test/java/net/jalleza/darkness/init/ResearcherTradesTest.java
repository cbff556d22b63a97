/*
 * Checks the researcher villager profession: the trades it adds through VillagerTradesEvent and
 * its job-site point of interest on the sculk extractor block. The trades helper hands the event
 * five empty lists keyed by levels 1 to 5 and returns them after the bus has run, so each test
 * reads only what the listeners added.
 */
package net.jalleza.darkness.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.blocks.SculkMachineBlock;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.neoforged.neoforge.common.BasicItemListing;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import org.junit.jupiter.api.Test;

class ResearcherTradesTest extends ModTest {
    private static Map<Integer, List<VillagerTrades.ItemListing>> trades(ResourceKey<VillagerProfession> profession) {
        // Map.of is immutable but each value is a mutable ArrayList, so listeners can add trades
        // to a level but cannot add new levels.
        Map<Integer, List<VillagerTrades.ItemListing>> trades = Map.of(1, new ArrayList<>(), 2, new ArrayList<>(), 3, new ArrayList<>(), 4, new ArrayList<>(), 5, new ArrayList<>());
        NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
        return trades;
    }

    @Test
    void researcherTrades() {
        var trades = trades(VillagerProfessions.RESEARCHER.getKey());
        // Expected counts for levels 1 to 5 are 3, 2, 2, 2 and 4, fifteen trades in all.
        assertEquals(List.of(3, 2, 2, 2, 4), List.of(1, 2, 3, 4, 5).stream().map(level -> trades.get(level).size()).toList());
        // The second level-2 listing must sell a cursed totem for a price stack of 12; the cast
        // throws if that entry is not a BasicItemListing.
        BasicItemListing totem = (BasicItemListing) trades.get(2).get(1);
        assertTrue(totem.price.getCount() == 12 && totem.forSale.is(ModItems.CURSED_TOTEM.get()));
    }

    @Test
    void otherProfessionGetsNoTrades() {
        // The vanilla farmer key stands in for any other profession, and no level may gain a
        // trade.
        var trades = trades(ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace("farmer")));
        assertTrue(trades.values().stream().allMatch(List::isEmpty));
    }

    @Test
    void researcherWorksAtEverySculkExtractorState() {
        Holder<PoiType> poi = BuiltInRegistries.lookup(Registries.POINT_OF_INTEREST_TYPE)
                .get(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "researcher")).orElseThrow();
        var extractor = ModBlocks.SCULK_EXTRACTOR.get();
        // The POI must match the extractor both lit and unlit, so its lit state never stops it
        // serving as a job site.
        assertTrue(poi.value().is(extractor.defaultBlockState().setValue(SculkMachineBlock.LIT, true))
                && poi.value().is(extractor.defaultBlockState().setValue(SculkMachineBlock.LIT, false)));
        // The profession must accept this POI both as a site it holds and as one it can acquire.
        assertTrue(VillagerProfessions.RESEARCHER.get().heldJobSite().test(poi) && VillagerProfessions.RESEARCHER.get().acquirableJobSite().test(poi));
    }
}
