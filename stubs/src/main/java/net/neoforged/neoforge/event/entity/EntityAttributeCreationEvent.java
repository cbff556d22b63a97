// Stand-in for NeoForge's EntityAttributeCreationEvent, written for this project: only what the mod calls. The attribute suppliers are kept.
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) { attributes.put(entity, map); }
    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributes() { return attributes; }
}
