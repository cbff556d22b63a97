/*
 * Describes how JEI shows a sculk compression recipe: one input slot on the left, a standard
 * arrow, and one output slot on the right, inside an 82×34 area. The recipe type comes from
 * TDWFYJeiPlugin.SCULK_COMPRESSING. The block icon and the arrow are built once from JEI's gui
 * helper and reused for every recipe.
 */
package net.jalleza.darkness.compat.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.recipes.SculkCompressionRecipe;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;

public class SculkCompressionJeiCategory implements IRecipeCategory<RecipeHolder<SculkCompressionRecipe>> {
    private static final int WIDTH = 82;
    private static final int HEIGHT = 34;

    private final IDrawable icon;
    private final IDrawable arrow;

    /**
     * The icon and the arrow are made once here because JEI calls getIcon and draw repeatedly.
     * Building them again on each call would redo work that never changes.
     */
    public SculkCompressionJeiCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemLike(ModBlocks.SCULK_COMPRESSOR.get());
        this.arrow = guiHelper.getRecipeArrow();
    }

    @Override
    public IRecipeType<RecipeHolder<SculkCompressionRecipe>> getRecipeType() {
        return TDWFYJeiPlugin.SCULK_COMPRESSING;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.the_darkness_will_find_you.sculk_compressing");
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
    public void setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<SculkCompressionRecipe> holder, IFocusGroup focuses) {
        SculkCompressionRecipe recipe = holder.value();

        // The input slot at (4,8) takes the whole ingredient, so JEI can cycle through every item
        // that matches it.
        builder.addInputSlot(4, 8)
                .setStandardSlotBackground()
                .add(recipe.ingredient());

        // result().create() builds the output stack the recipe produces, placed at (60,8) at the
        // right edge of the 82-wide area.
        builder.addOutputSlot(60, 8)
                .setOutputSlotBackground()
                .add(recipe.result().create());
    }

    @Override
    public void draw(RecipeHolder<SculkCompressionRecipe> recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        // The arrow is drawn at x=31, between the input slot at x=4 and the output slot at x=60.
        this.arrow.draw(graphics, 31, 8);
    }

    @Override
    public Identifier getIdentifier(RecipeHolder<SculkCompressionRecipe> recipe) {
        // The recipe's id becomes JEI's identifier for it, so each recipe can be told apart by its
        // resource id.
        return recipe.id().identifier();
    }
}
