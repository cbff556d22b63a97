// Stand-in for Minecraft's LootPoolSingletonContainer, written for this project: only what the mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final int weight;
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, List<LootItemFunction> functions) { this.weight = weight; this.functions = functions; }
    public int getWeight() { return weight; }
    protected static Builder<?> simpleBuilder(EntryConstructor constructor) { return new DummyBuilder(constructor); }

    @FunctionalInterface
    protected interface EntryConstructor {
        LootPoolSingletonContainer build(int weight, List<LootItemFunction> functions);
    }

    /**
     * Has no quality setting, which Minecraft's entry builder adds to the weight per point of
     * luck.
     */
    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected int weight = 1;
        protected final List<LootItemFunction> functions = new ArrayList<>();

        public T setWeight(int weight) { this.weight = weight; return getThis(); }
        public T apply(LootItemFunction.Builder function) { functions.add(function.build()); return getThis(); }
    }

    static class DummyBuilder extends Builder<DummyBuilder> {
        private final EntryConstructor constructor;

        DummyBuilder(EntryConstructor constructor) { this.constructor = constructor; }
        protected DummyBuilder getThis() { return this; }
        public LootPoolEntryContainer build() { return constructor.build(weight, List.copyOf(functions)); }
    }
}
