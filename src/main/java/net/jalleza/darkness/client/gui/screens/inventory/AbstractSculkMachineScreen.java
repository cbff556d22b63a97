package net.jalleza.darkness.client.gui.screens.inventory;

import net.jalleza.darkness.world.inventory.AbstractSculkMachineMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

/**
 * Draws the machines on the furnace's background, flame and arrow: the flame shrinks with the burn
 * time left and the arrow grows with the processing progress.
 */
public abstract class AbstractSculkMachineScreen<T extends AbstractSculkMachineMenu> extends AbstractContainerScreen<T> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/furnace.png");
    private static final Identifier LIT_PROGRESS_SPRITE = Identifier.withDefaultNamespace("container/furnace/lit_progress");
    private static final Identifier BURN_PROGRESS_SPRITE = Identifier.withDefaultNamespace("container/furnace/burn_progress");

    protected AbstractSculkMachineScreen(T menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = this.leftPos;
        int y = this.topPos;
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
        this.extractExtraSlotBackgrounds(graphics, x, y);
        if (this.menu.isLit()) {
            // The flame is 14 px tall and drawn from the bottom up, at least 1 px while lit.
            int flameHeight = Mth.ceil(this.menu.getLitProgress() * 13.0F) + 1;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, LIT_PROGRESS_SPRITE, 14, 14, 0, 14 - flameHeight, x + 56, y + 36 + 14 - flameHeight, 14, flameHeight);
        }
        int arrowWidth = Mth.ceil(this.menu.getProcessingProgress() * 24.0F);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BURN_PROGRESS_SPRITE, 24, 16, 0, 0, x + 79, y + 34, arrowWidth, 16);
    }

    /**
     * Draws over the furnace background before the flame and arrow. Empty here.
     */
    protected void extractExtraSlotBackgrounds(GuiGraphicsExtractor graphics, int x, int y) {
    }

    /**
     * An 18 px slot: dark top and left edges, light bottom and right edges, grey inside.
     */
    protected void extractSlotBackground(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y, x + 18, y + 18, 0xFF373737);
        graphics.fill(x + 1, y + 1, x + 18, y + 18, 0xFFFFFFFF);
        graphics.fill(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
    }
}
