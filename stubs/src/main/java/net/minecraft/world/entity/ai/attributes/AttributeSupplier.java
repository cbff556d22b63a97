// Stand-in for Minecraft's AttributeSupplier, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> baseValues;

    AttributeSupplier(Map<Holder<Attribute>, Double> baseValues) { this.baseValues = baseValues; }
    public static Builder builder() { return new Builder(); }
    public AttributeInstance createInstance(Holder<Attribute> attribute) { Double base = baseValues.get(attribute); return base == null ? null : new AttributeInstance(attribute, base); }
    public Iterable<Holder<Attribute>> attributes() { return baseValues.keySet(); }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> baseValues = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }
        public Builder add(Holder<Attribute> attribute, double baseValue) { baseValues.put(attribute, baseValue); return this; }
        /**
         * Here the builder can still be added to after build(); Minecraft's builder freezes on
         * build and throws on any later add.
         */
        public AttributeSupplier build() { return new AttributeSupplier(new LinkedHashMap<>(baseValues)); }
    }
}
