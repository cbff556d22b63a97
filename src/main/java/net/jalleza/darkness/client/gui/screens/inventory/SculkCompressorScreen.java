/*
 * Screen for the sculk compressor menu. All layout and drawing come from
 * AbstractSculkMachineScreen, and this class overrides none of its hooks.
 */
package net.jalleza.darkness.client.gui.screens.inventory;

import net.jalleza.darkness.world.inventory.SculkCompressorMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SculkCompressorScreen extends AbstractSculkMachineScreen<SculkCompressorMenu> {
    public SculkCompressorScreen(SculkCompressorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }
}
