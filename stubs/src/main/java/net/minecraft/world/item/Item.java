// Stand-in for Minecraft's Item, written for this project: only what the mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public static final Codec<Item> CODEC = Codec.STRING.xmap(id -> { Identifier key = Identifier.parse(id); if (key.equals(BuiltInRegistries.ITEM.getKey(Items.AIR)) || !BuiltInRegistries.ITEM.containsKey(key)) throw new JsonParseException("Unknown or empty item " + id); return BuiltInRegistries.ITEM.getValue(key); }, item -> BuiltInRegistries.ITEM.getKey(item).toString());
    public static final StreamCodec<RegistryFriendlyByteBuf, Item> STREAM_CODEC = StreamCodec.of((buf, item) -> ByteBufCodecs.STRING_UTF8.encode(buf, BuiltInRegistries.ITEM.getKey(item).toString()), buf -> BuiltInRegistries.ITEM.getValue(Identifier.parse(ByteBufCodecs.STRING_UTF8.decode(buf))));
    private final Map<DataComponentType<?>, Object> components;
    private final ItemStackTemplate craftingRemainder;

    /**
     * Does not require an id, where Minecraft throws if setId was never called, and delayed
     * components are resolved at once against an empty lookup.
     */
    public Item(Properties properties) {
        this.components = properties.components;
        this.craftingRemainder = properties.craftingRemainder;
        properties.delayed.forEach(delayed -> delayed.accept(new HolderLookup.Provider() { }));
    }

    public Item asItem() { return this; }
    public Map<DataComponentType<?>, Object> components() { return components; }
    public ItemStackTemplate getCraftingRemainder() { return craftingRemainder; }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { if (!components.containsKey(DataComponents.CONSUMABLE) && !components.containsKey(DataComponents.BLOCKS_ATTACKS)) return InteractionResult.PASS; player.startUsingItem(hand); return InteractionResult.CONSUME; }
    /**
     * Always removes one item, even in creative mode, and applies no food or effects, while
     * Minecraft's consume step does both.
     */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { if (components.containsKey(DataComponents.CONSUMABLE)) stack.shrink(1); return stack; }
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int ticksRemaining) { }
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int ticksRemaining) { return false; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { Consumable consumable = stack.get(DataComponents.CONSUMABLE); return consumable != null ? (int) (consumable.consumeSeconds() * 20) : stack.has(DataComponents.BLOCKS_ATTACKS) ? 72000 : 0; }
    public ItemUseAnimation getUseAnimation(ItemStack stack) { Consumable consumable = stack.get(DataComponents.CONSUMABLE); return consumable != null ? consumable.animation() : stack.has(DataComponents.BLOCKS_ATTACKS) ? ItemUseAnimation.BLOCK : ItemUseAnimation.NONE; }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        /**
         * Only stack size 64 and common rarity are defaults here, while Minecraft's Properties
         * start with many more components.
         */
        private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64, DataComponents.RARITY, Rarity.COMMON));
        private final List<Consumer<HolderLookup.Provider>> delayed = new ArrayList<>();
        private ResourceKey<Item> id;
        private ItemStackTemplate craftingRemainder;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public <T> Properties delayedComponent(DataComponentType<T> type, Function<HolderLookup.Provider, T> value) { delayed.add(context -> components.put(type, value.apply(context))); return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
        public Properties durability(int damage) { return component(DataComponents.MAX_DAMAGE, damage).component(DataComponents.MAX_STACK_SIZE, 1).component(DataComponents.DAMAGE, 0); }
        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        public Properties food(FoodProperties food) { return component(DataComponents.FOOD, food).component(DataComponents.CONSUMABLE, new Consumable(1.6F, ItemUseAnimation.EAT)); }
        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }
        public Properties craftRemainder(Item item) { this.craftingRemainder = new ItemStackTemplate(item, 1); return this; }
        /**
         * This and the methods down to spawnEgg return this and record nothing, while Minecraft's
         * versions each store their setting on the item.
         */
        public Properties fireResistant() { return this; }
        public Properties enchantable(int value) { return this; }
        public Properties repairable(Item item) { return this; }
        public Properties repairable(TagKey<Item> items) { return this; }
        public Properties trimMaterial(ResourceKey<TrimMaterial> material) { return this; }
        public Properties equippableUnswappable(EquipmentSlot slot) { return this; }
        public Properties useBlockDescriptionPrefix() { return this; }
        public Properties spawnEgg(EntityType<?> type) { return this; }
        /**
         * Attack damage and speed are ignored, and no tool or attribute components are added,
         * unlike Minecraft.
         */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return material.applyCommonProperties(this); }
        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) { return material.applyCommonProperties(this); }
        public Properties spear(ToolMaterial material, float a, float b, float c, float d, float e, float f, float g, float h, float i) { return material.applyCommonProperties(this); }
        /**
         * Unlike Minecraft, no equippable component is set, so armour built here is tied to no
         * equipment slot.
         */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) { return durability(type.getDurability(material.durability())).attributes(material.createAttributes(type)); }
        public Properties horseArmor(ArmorMaterial material) { return attributes(material.createAttributes(ArmorType.BODY)); }
        public Properties nautilusArmor(ArmorMaterial material) { return attributes(material.createAttributes(ArmorType.BODY)); }
    }
}
