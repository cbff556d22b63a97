// Stand-in for NeoForge's DeferredRegister, written for this project: only what the mod calls.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final List<Runnable> entries = new ArrayList<>();
    private final List<DeferredHolder<T, ? extends T>> holders = new ArrayList<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) { this.registryKey = registryKey; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) { return new DeferredRegister<>(registryKey, namespace); }
    public static Items createItems(String namespace) { return new Items(namespace); }
    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) { return register(name, id -> factory.get()); }
    /**
     * Unlike NeoForge, a repeated name is not rejected, and a call made after the RegisterEvent
     * has fired does not throw; its factory simply never runs.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Function<Identifier, ? extends I> factory) { Identifier id = Identifier.fromNamespaceAndPath(namespace, name); DeferredHolder<T, I> holder = createHolder(ResourceKey.create(registryKey, id)); holders.add(holder); entries.add(() -> Registry.register(lookupRegistry(), id, factory.apply(id))); return holder; }
    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<T> key) { return DeferredHolder.create(key); }
    private Registry<T> lookupRegistry() { return net.minecraft.core.registries.BuiltInRegistries.lookup(registryKey); }
    public Collection<DeferredHolder<T, ? extends T>> getEntries() { return holders; }
    /**
     * Each call adds another listener, so calling it twice runs every factory twice; NeoForge
     * refuses a second call.
     */
    public void register(IEventBus bus) { bus.addListener(RegisterEvent.class, event -> { if (event.getRegistryKey().equals(registryKey)) entries.forEach(Runnable::run); }); }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) { super(Registries.ITEM, namespace); }
        @SuppressWarnings("unchecked")
        public <I extends Item> DeferredItem<I> register(String name, Function<Identifier, ? extends I> factory) { return (DeferredItem<I>) super.register(name, factory); }
        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) { return register(name, id -> factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)))); }
        @SuppressWarnings("unchecked")
        protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<Item> key) { return (DeferredHolder<Item, I>) new DeferredItem<>(key); }
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) { super(Registries.BLOCK, namespace); }
        @SuppressWarnings("unchecked")
        public <B extends Block> DeferredBlock<B> register(String name, Function<Identifier, ? extends B> factory) { return (DeferredBlock<B>) super.register(name, factory); }
        @SuppressWarnings("unchecked")
        protected <B extends Block> DeferredHolder<Block, B> createHolder(ResourceKey<Block> key) { return (DeferredHolder<Block, B>) new DeferredBlock<>(key); }
    }
}
