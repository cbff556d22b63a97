// Stand-in for NeoForge's RegisterSpawnPlacementsEvent, written for this project: only what the mod calls. The placements are kept.
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
    private final Map<EntityType<?>, Placement<?>> placements = new LinkedHashMap<>();

    /**
     * Each call overwrites any earlier entry for the type whatever the operation, whereas NeoForge
     * combines predicates for OR and AND.
     */
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacementType placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) { placements.put(entityType, new Placement<>(placementType, heightmap, predicate, operation)); }
    public Map<EntityType<?>, Placement<?>> getPlacements() { return placements; }

    public record Placement<T extends Entity>(SpawnPlacementType placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {}

    public enum Operation { OR, AND, REPLACE }
}
