// Stand-in for JEI's GuiHelper and JeiHelpers, written for this project: only what the mod calls. Drawables record what they draw.
package mezz.jei.library;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class GuiHelper implements IGuiHelper, IJeiHelpers {
    public static final Identifier RECIPE_ARROW = Identifier.fromNamespaceAndPath("jei", "recipe_arrow");

    public IDrawable createDrawableItemLike(ItemLike item) { return new Drawable(16, 16, item); }
    public IDrawable getRecipeArrow() { return new Drawable(24, 17, null); }
    /**
     * Unlike JEI, where JeiHelpers is a separate object, this class serves as both, so it returns
     * itself.
     */
    public IGuiHelper getGuiHelper() { return this; }

    public record Drawable(int width, int height, ItemLike item) implements IDrawable {
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public void draw(GuiGraphicsExtractor graphics, int x, int y) { if (item != null) graphics.item(new ItemStack(item), x, y); else graphics.blitSprite(RenderPipelines.GUI_TEXTURED, RECIPE_ARROW, width, height, 0, 0, x, y, width, height); }
    }
}
