/*
 * Screen for the sculk extractor menu. It reuses AbstractSculkMachineScreen and adds its own
 * slot-background hook, which draws a grey panel holding a 3×3 grid of slot backgrounds.
 */
package net.jalleza.darkness.client.gui.screens.inventory;

import net.jalleza.darkness.world.inventory.SculkExtractorMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SculkExtractorScreen extends AbstractSculkMachineScreen<SculkExtractorMenu> {
    public SculkExtractorScreen(SculkExtractorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void extractExtraSlotBackgrounds(GuiGraphicsExtractor graphics, int x, int y) {
        // A 63×63 grey panel from (108,9) to (171,72). The 3×3 grid of 18-pixel slots starts at
        // (116,17) and ends at (170,71), so the whole grid fits inside the panel.
        graphics.fill(x + 108, y + 9, x + 171, y + 72, 0xFFC6C6C6);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                this.extractSlotBackground(graphics, x + 116 + column * 18, y + 17 + row * 18);
            }
        }
    }
}
