/*
 * One-input, one-output recipe for a sculk machine. It matches when the single input passes the
 * ingredient test, and each craft puts one newly created result stack into a range of the
 * machine's output slots. Recipes are read from data with MAP_CODEC and sent to clients with
 * STREAM_CODEC. canCraft and craft both go through SculkRecipeUtil, which places the result only
 * when all of it fits, so a full output range leaves the slots unchanged.
 */
package net.jalleza.darkness.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.jalleza.darkness.init.ModRecipes;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class SculkCompressionRecipe implements Recipe<SingleRecipeInput>, SculkMachineRecipe {
    /**
     * In data, "ingredient" and "result" are required, "group" defaults to an empty string and
     * "processingtime" defaults to 200. The common info fields are merged into the same object
     * rather than nested.
     */
    public static final MapCodec<SculkCompressionRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        return instance.group(
                Recipe.CommonInfo.MAP_CODEC.forGetter((recipe) -> {
                    return recipe.commonInfo;
                }),
                Codec.STRING.optionalFieldOf("group", "").forGetter(SculkCompressionRecipe::group),
                Ingredient.CODEC.fieldOf("ingredient").forGetter(SculkCompressionRecipe::ingredient),
                ItemStackTemplate.CODEC.fieldOf("result").forGetter(SculkCompressionRecipe::result),
                Codec.INT.optionalFieldOf("processingtime", 200).forGetter(SculkCompressionRecipe::processingTime)
        ).apply(instance, SculkCompressionRecipe::new);
    });
    /**
     * Fields go over the network in the order common info, group, ingredient, result, processing
     * time, which matches the constructor's parameter order. Every field is sent, including the
     * processing time as a full int.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SculkCompressionRecipe> STREAM_CODEC = StreamCodec.composite(
            Recipe.CommonInfo.STREAM_CODEC, (recipe) -> {
                return recipe.commonInfo;
            },
            ByteBufCodecs.STRING_UTF8, SculkCompressionRecipe::group,
            Ingredient.CONTENTS_STREAM_CODEC, SculkCompressionRecipe::ingredient,
            ItemStackTemplate.STREAM_CODEC, SculkCompressionRecipe::result,
            ByteBufCodecs.INT,SculkCompressionRecipe::processingTime,
            SculkCompressionRecipe::new
    );
    private final Recipe.CommonInfo commonInfo;
    private final String group;
    private final Ingredient ingredient;
    private final ItemStackTemplate result;
    private final int processingTime;

    /**
     * Built lazily by placementInfo() from the ingredient and then reused; it stays null until the
     * first call.
     */
    private @Nullable PlacementInfo placementInfo;

    public SculkCompressionRecipe(Recipe.CommonInfo commonInfo, String group, Ingredient ingredient, ItemStackTemplate result, int processingTime) {
        this.commonInfo = commonInfo;
        this.group = group;
        this.ingredient = ingredient;
        this.result = result;
        this.processingTime = processingTime;
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        // Only the ingredient test decides a match. The level is not consulted, and nothing here
        // checks the input count.
        return this.ingredient.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input) {
        // Ignores the input and builds a stack from the result template on each call.
        return this.result.create();
    }

    public boolean showNotification() {
        return this.commonInfo.showNotification();
    }

    public String group() {
        return this.group;
    }

    public RecipeSerializer<SculkCompressionRecipe> getSerializer() {
        return ModRecipes.SCULK_COMPRESSING_SERIALIZER.get();
    }

    public RecipeType<SculkCompressionRecipe> getType() {
        return ModRecipes.SCULK_COMPRESSING.get();
    }

    public PlacementInfo placementInfo() {
        if (this.placementInfo == null) {
            this.placementInfo = PlacementInfo.create(this.ingredient);
        }
        return this.placementInfo;
    }

    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.FURNACE_MISC;
    }

    @Override
    public Ingredient ingredient() {
        return this.ingredient;
    }

    public ItemStackTemplate result() {
        return this.result;
    }

    @Override
    public int processingTime() {
        return this.processingTime;
    }

    @Override
    public boolean canCraft(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize) {
        // Runs against a simulated copy of the slots, so no slot changes. An empty result always
        // gives false.
        return SculkRecipeUtil.canInsert(slots, outputStart, outputSize, maxStackSize,this.result.create());
    }

    @Override
    public CraftResult craft(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize, RandomSource random) {
        // Inserts only when the whole result fits in the output range. On failure both flags are
        // false and the slots stay as they were; on success both are true.
        boolean inserted = SculkRecipeUtil.insert(slots, outputStart, outputSize, maxStackSize,this.result.create());
        return new CraftResult(inserted, inserted);
    }
}
