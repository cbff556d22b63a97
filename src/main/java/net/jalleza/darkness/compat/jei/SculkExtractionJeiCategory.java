/*
 * Describes how JEI shows a sculk extraction recipe: one input slot, an arrow, and up to four
 * output rows stacked on the right, each with its chance printed beside the slot. setRecipe places
 * the slots and draw writes the chance text. Both walk the outputs with the same rules: empty
 * stacks are skipped, and only the first four non-empty outputs get a row. This keeps the text
 * lined up with its slot. Outputs past the fourth are registered as invisible ingredients, so
 * searching for them still finds the recipe. countVisibleOutputs and getOutputRowY centre the rows
 * vertically in the 116-pixel-high area.
 */
package net.jalleza.darkness.compat.jei;

import java.util.Locale;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.recipes.SculkExtractionRecipe;
import net.jalleza.darkness.recipes.WeightedOutput;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class SculkExtractionJeiCategory implements IRecipeCategory<RecipeHolder<SculkExtractionRecipe>> {
    private static final int WIDTH = 168;
    private static final int HEIGHT = 116;
    /**
     * Caps the number of output rows. Four rows use 4×24 + 3×3 = 105 pixels, which fits the
     * 116-pixel height.
     */
    private static final int MAX_VISIBLE_OUTPUTS = 4;

    private static final int INPUT_X = 4;
    /**
     * INPUT_Y and ARROW_Y are both 49, matching the slot y of a single centred output row:
     * (116−24)/2 + 3 = 49.
     */
    private static final int INPUT_Y = 49;
    private static final int ARROW_X = 32;
    private static final int ARROW_Y = 49;
    private static final int OUTPUT_SLOT_X = 68;
    private static final int OUTPUT_ROW_HEIGHT = 24;
    private static final int OUTPUT_ROW_GAP = 3;
    private static final int OUTPUT_SLOT_Y_OFFSET = 3;
    private static final int CHANCE_TEXT_X = 100;
    private static final int CHANCE_TEXT_Y_OFFSET = 8;

    private final IDrawable icon;
    private final IDrawable arrow;

    public SculkExtractionJeiCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemLike(ModBlocks.SCULK_EXTRACTOR.get());
        this.arrow = guiHelper.getRecipeArrow();
    }

    @Override
    public IRecipeType<RecipeHolder<SculkExtractionRecipe>> getRecipeType() {
        return TDWFYJeiPlugin.SCULK_EXTRACTING;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.the_darkness_will_find_you.sculk_extracting");
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<SculkExtractionRecipe> holder, IFocusGroup focuses) {
        SculkExtractionRecipe recipe = holder.value();
        int visibleOutputs = countVisibleOutputs(recipe);

        builder.addInputSlot(INPUT_X, INPUT_Y)
                .setStandardSlotBackground()
                .add(recipe.ingredient());

        int index = 0;
        for (WeightedOutput output : recipe.outputs()) {
            ItemStack stack = output.createStack();
            if (stack.isEmpty()) {
                continue;
            }

            // Outputs beyond the visible rows stay searchable without a slot
            if (index >= MAX_VISIBLE_OUTPUTS) {
                builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
                        .add(stack);
                index++;
                continue;
            }

            int rowY = getOutputRowY(visibleOutputs, index);

            builder.addOutputSlot(OUTPUT_SLOT_X, rowY + OUTPUT_SLOT_Y_OFFSET)
                    .setOutputSlotBackground()
                    .add(stack)
                    .addRichTooltipCallback((slotView, tooltip) -> tooltip.add(
                            Component.translatable("jei.the_darkness_will_find_you.chance", formatChance(output.chance()))));

            index++;
        }
    }

    @Override
    public void draw(RecipeHolder<SculkExtractionRecipe> recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        arrow.draw(graphics, ARROW_X, ARROW_Y);

        int visibleOutputs = countVisibleOutputs(recipe.value());
        int index = 0;
        for (WeightedOutput output : recipe.value().outputs()) {
            // These skip and index rules must match setRecipe exactly. If they drift apart, the
            // chance text lands beside the wrong slot.
            ItemStack stack = output.createStack();
            if (stack.isEmpty()) {
                continue;
            }

            if (index >= MAX_VISIBLE_OUTPUTS) {
                index++;
                continue;
            }

            int rowY = getOutputRowY(visibleOutputs, index);
            Component chance = Component.translatable("jei.the_darkness_will_find_you.chance", formatChance(output.chance()));
            // Text sits 8 pixels below the row top, which is 5 pixels below the slot's own 3-pixel
            // offset. It is drawn in grey without a shadow.
            graphics.text(Minecraft.getInstance().font, chance, CHANCE_TEXT_X, rowY + CHANCE_TEXT_Y_OFFSET, 0xFF606060, false);
            index++;
        }
    }

    @Override
    public Identifier getIdentifier(RecipeHolder<SculkExtractionRecipe> recipe) {
        return recipe.id().identifier();
    }

    /**
     * Whole percentages print without decimals and all others with one decimal. For example, 0.25
     * becomes "25%" and 0.125 becomes "12.5%". A value within 0.01 of a whole number, such as
     * 0.33333 → 33.333, still prints one decimal as "33.3%".
     */
    private static String formatChance(double chance) {
        double percent = chance * 100D;
        if (Math.abs(percent - Math.rint(percent)) < 0.01D) {
            return (int) Math.rint(percent) + "%";
        }

        return String.format(Locale.ROOT, "%.1f%%", percent);
    }

    /**
     * Stops counting at the cap. Otherwise it returns at least 1, so getOutputRowY never sees zero
     * rows. With zero, (0−1)×3 would give a negative total height.
     */
    private static int countVisibleOutputs(SculkExtractionRecipe recipe) {
        int count = 0;
        for (WeightedOutput output : recipe.outputs()) {
            if (!output.createStack().isEmpty()) {
                count++;
                if (count == MAX_VISIBLE_OUTPUTS) {
                    return count;
                }
            }
        }
        return Math.max(1, count);
    }

    private static int getOutputRowY(int visibleOutputs, int index) {
        // Example: 2 rows give 2×24 + 1×3 = 51, startY = (116−51)/2 = 32, and rows at y 32 and 59.
        // With 4 rows, startY = 5 and the rows sit at y 5, 32, 59 and 86.
        int totalHeight = visibleOutputs * OUTPUT_ROW_HEIGHT + (visibleOutputs - 1) * OUTPUT_ROW_GAP;
        int startY = (HEIGHT - totalHeight) / 2;
        return startY + index * (OUTPUT_ROW_HEIGHT + OUTPUT_ROW_GAP);
    }
}
