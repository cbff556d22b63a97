// Stand-in for Minecraft's AttributeMap, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) { for (Holder<Attribute> attribute : supplier.attributes()) attributes.put(attribute, supplier.createInstance(attribute)); }
    /**
     * Values come out as the base clamped to range, with no modifiers applied, unlike Minecraft.
     */
    public double getValue(Holder<Attribute> attribute) { AttributeInstance instance = attributes.get(attribute); if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.unwrapKey().orElse(null)); return instance.getValue(); }
}
