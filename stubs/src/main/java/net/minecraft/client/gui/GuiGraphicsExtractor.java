// Stand-in for Minecraft's GuiGraphicsExtractor, written for this project: only what the mod calls. Draws are recorded, not rendered.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final List<Text> texts = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public ItemStack tooltip = ItemStack.EMPTY;

    /**
     * Only the texture and screen rectangle are kept; the pipeline, UVs and texture size, which
     * the game uses to pick and draw the region, are dropped.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { blits.add(new Blit(texture, x, y, width, height)); }
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) { blits.add(new Blit(sprite, x, y, width, height)); }
    public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { texts.add(new Text(text.getString(), x, y, color)); }
    public void item(ItemStack stack, int x, int y) { items.add(new Item(stack, x, y)); }
    /**
     * Empty here; the game's version draws the stack count and durability bar over the item.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {}
    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) { tooltip = stack; }

    public record Text(String text, int x, int y, int color) {}
    public record Blit(Identifier texture, int x, int y, int width, int height) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Item(ItemStack stack, int x, int y) {}
}
