/*
 * Registers the Researcher villager profession and, from a separate registry event, the
 * point-of-interest type it works at. The profession refers to that type only through the
 * RESEARCHER_POI key, so the type must be registered under the same identifier for either job-site
 * predicate to match a block.
 */
package net.jalleza.darkness.init;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The Researcher works at the Sculk Extractor: any of its block states is the job site.
 */
public class VillagerProfessions {
    /**
     * Key shared by the profession's two predicates and the registration below; both must use this
     * one identifier.
     */
    private static final ResourceKey<PoiType> RESEARCHER_POI = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "researcher"));

    public static final DeferredRegister<VillagerProfession> PROFESSIONS =
            DeferredRegister.create(Registries.VILLAGER_PROFESSION, "the_darkness_will_find_you");

    /**
     * Both the held and the acquirable job-site predicates accept only the researcher type; the
     * two empty sets give it no requested items and no secondary job-site blocks.
     */
    public static final DeferredHolder<VillagerProfession, VillagerProfession> RESEARCHER = PROFESSIONS.register("researcher",
            () -> new VillagerProfession(Component.translatable("entity.the_darkness_will_find_you.villager.researcher"),
                    poi -> poi.is(RESEARCHER_POI), poi -> poi.is(RESEARCHER_POI), ImmutableSet.of(), ImmutableSet.of(), null));

    /**
     * The supplier reads the Sculk Extractor's states, so it must run after blocks are registered.
     */
    public static void registerProfessionPointsOfInterest(RegisterEvent event) {
        // One ticket and a range of 1, as vanilla job sites have.
        event.register(Registries.POINT_OF_INTEREST_TYPE, RESEARCHER_POI.identifier(),
                () -> new PoiType(Set.copyOf(ModBlocks.SCULK_EXTRACTOR.get().getStateDefinition().getPossibleStates()), 1, 1));
    }
}
