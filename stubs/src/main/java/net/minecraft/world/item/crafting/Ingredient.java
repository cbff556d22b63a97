// Stand-in for Minecraft's Ingredient, written for this project: only what the mod calls.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    /**
     * An empty array decodes to an ingredient that matches nothing, whereas the game rejects empty
     * ingredients.
     */
    public static final Codec<Ingredient> CODEC = json -> json.isJsonArray() ? new Ingredient(Item.CODEC.listOf().parse(json), null) : json.getAsString().startsWith("#") ? new Ingredient(List.of(), TagKey.create(Registries.ITEM, Identifier.parse(json.getAsString().substring(1)))) : of(Item.CODEC.parse(json));
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = Item.STREAM_CODEC.apply(ByteBufCodecs.list()).map(items -> new Ingredient(items, null), Ingredient::items);
    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) { this.items = List.copyOf(items); this.tag = tag; }
    public static Ingredient of(ItemLike... items) { return new Ingredient(List.of(items).stream().map(ItemLike::asItem).toList(), null); }
    public List<Item> items() { return tag == null ? items : List.copyOf(BuiltInRegistries.ITEM.getTagOrEmpty(tag)); }
    public boolean test(ItemStack stack) { return tag == null ? items.contains(stack.getItem()) : stack.is(tag); }
}
