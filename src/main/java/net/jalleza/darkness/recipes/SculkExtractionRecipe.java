/*
 * One-input recipe for a sculk machine whose outputs are a list of item templates, each with its
 * own chance. It matches when the single input passes the ingredient test. canCraft checks that
 * there is room for every output at once, while craft rolls each output independently and inserts
 * only the ones that succeed. MAP_CODEC reads it from data and STREAM_CODEC sends it to clients,
 * both using the constructor's field order.
 */
package net.jalleza.darkness.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.jalleza.darkness.init.ModRecipes;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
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

public class SculkExtractionRecipe implements Recipe<SingleRecipeInput>, SculkMachineRecipe {
    /**
     * "outputs" is a required list of weighted outputs, "group" defaults to empty and
     * "processingtime" defaults to 200. WeightedOutput.CODEC range-checks each entry's chance.
     */
    public static final MapCodec<SculkExtractionRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        return instance.group(
                Recipe.CommonInfo.MAP_CODEC.forGetter((recipe) -> {
                    return recipe.commonInfo;
                }),
                Codec.STRING.optionalFieldOf("group", "").forGetter(SculkExtractionRecipe::group),
                Ingredient.CODEC.fieldOf("ingredient").forGetter(SculkExtractionRecipe::ingredient),
                WeightedOutput.CODEC.listOf().fieldOf("outputs").forGetter(SculkExtractionRecipe::outputs),
                Codec.INT.optionalFieldOf("processingtime", 200).forGetter(SculkExtractionRecipe::processingTime)
        ).apply(instance, SculkExtractionRecipe::new);
    });
    /**
     * The outputs list is sent as a length-prefixed list of weighted outputs, placed between the
     * ingredient and the processing time.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SculkExtractionRecipe> STREAM_CODEC = StreamCodec.composite(
            Recipe.CommonInfo.STREAM_CODEC, (recipe) -> {
                return recipe.commonInfo;
            },
            ByteBufCodecs.STRING_UTF8, SculkExtractionRecipe::group,
            Ingredient.CONTENTS_STREAM_CODEC, SculkExtractionRecipe::ingredient,
            WeightedOutput.STREAM_CODEC.apply(ByteBufCodecs.list()), SculkExtractionRecipe::outputs,
            ByteBufCodecs.INT,SculkExtractionRecipe::processingTime,
            SculkExtractionRecipe::new
    );
    private final Recipe.CommonInfo commonInfo;
    private final String group;
    private final Ingredient ingredient;
    private final List<WeightedOutput> outputs;
    private final int processingTime;

    /**
     * Cached on the first placementInfo() call; it is null before that.
     */
    private @Nullable PlacementInfo placementInfo;

    public SculkExtractionRecipe(Recipe.CommonInfo commonInfo, String group, Ingredient ingredient, List<WeightedOutput> outputs, int processingTime) {
        this.commonInfo = commonInfo;
        this.group = group;
        this.ingredient = ingredient;
        this.outputs = outputs;
        this.processingTime = processingTime;
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return this.ingredient.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input) {
        // Reports only the first output, ignoring its chance, or an empty stack when there are no
        // outputs. The actual rolled results come from craft.
        return this.outputs.isEmpty() ? ItemStack.EMPTY : this.outputs.getFirst().createStack();
    }

    public boolean showNotification() {
        return this.commonInfo.showNotification();
    }

    public String group() {
        return this.group;
    }

    public RecipeSerializer<SculkExtractionRecipe> getSerializer() {
        return ModRecipes.SCULK_EXTRACTING_SERIALIZER.get();
    }

    public RecipeType<SculkExtractionRecipe> getType() {
        return ModRecipes.SCULK_EXTRACTING.get();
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

    public List<WeightedOutput> outputs() {
        return this.outputs;
    }

    @Override
    public int processingTime() {
        return this.processingTime;
    }

    @Override
    public boolean canCraft(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize) {
        // Plans for the worst case, where every roll succeeds. For example, outputs A at chance
        // 1.0 and B at 0.25 need room for both A and B, even though B appears only about a quarter
        // of the time.
        List<ItemStack> possibleOutputs = new ArrayList<>();

        for(WeightedOutput output : this.outputs) {
            ItemStack outputItem = output.createStack();
            if(!outputItem.isEmpty()) possibleOutputs.add(outputItem);
        }

        // An empty outputs list, or one whose templates all create empty stacks, can never be
        // crafted.
        return !possibleOutputs.isEmpty() && SculkRecipeUtil.canInsertAll(slots, outputStart, outputSize, maxStackSize, possibleOutputs);
    }

    @Override
    public CraftResult craft(NonNullList<ItemStack> slots, int outputStart, int outputSize, int maxStackSize, RandomSource random) {
        List<ItemStack> rolledOutputs = new ArrayList<>();

        for(WeightedOutput output : this.outputs) {
            // nextDouble is in [0, 1), so a chance of 1.0 always passes and a chance of 0 never
            // does. A chance of 0.3 passes on a roll of 0.12 but not on a roll of 0.31.
            if(random.nextDouble() < output.chance()) {
                ItemStack outputItem = output.createStack();
                if(!outputItem.isEmpty()) rolledOutputs.add(outputItem);
            }
        }

        // When no output rolled, the input still counts as processed (crafted is true), but
        // nothing is inserted and the slots are untouched.
        if(rolledOutputs.isEmpty()) {
            return new CraftResult(true, false);
        }

        // insertAll checks again for room for the rolled subset and inserts all of it or none. If
        // it fails, both flags are false.
        boolean inserted = SculkRecipeUtil.insertAll(slots, outputStart, outputSize, maxStackSize, rolledOutputs);
        return new CraftResult(inserted, inserted);
    }
}
