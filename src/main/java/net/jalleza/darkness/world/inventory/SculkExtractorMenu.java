/*
 * Builds the sculk extractor's menu on the shared sculk machine menu with the extracting recipe
 * type. It adds an input slot, a fuel slot and a three-by-three grid of result slots that map to
 * consecutive output indices.
 */
package net.jalleza.darkness.world.inventory;

import net.jalleza.darkness.blocks.entity.AbstractSculkMachineBlockEntity;
import net.jalleza.darkness.init.ModMenus;
import net.jalleza.darkness.init.ModRecipes;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;

public class SculkExtractorMenu extends AbstractSculkMachineMenu {

    /**
     * The 11 passed here equals the two input-side slots plus the nine result slots added below.
     */
    public SculkExtractorMenu(int containerId, Inventory inventory) {
        super(ModMenus.SCULK_EXTRACTOR.get(), ModRecipes.SCULK_EXTRACTING.get(), containerId, inventory, 11);
    }

    public SculkExtractorMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModMenus.SCULK_EXTRACTOR.get(), ModRecipes.SCULK_EXTRACTING.get(), containerId, inventory, container, data, 11);
    }

    @Override
    protected void addMachineSlots(Inventory inventory, Container container) {
        this.addSlot(new Slot(container, AbstractSculkMachineBlockEntity.SLOT_INPUT, 56, 17));
        this.addSlot(new SculkMachineFuelSlot(this, container, AbstractSculkMachineBlockEntity.SLOT_FUEL, 56, 53));

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                // Slots are added in row-major order with 18-pixel spacing. For example, x = 2, y
                // = 1 gives index FIRST_OUTPUT_SLOT + 5 at 152, 35, so the nine slots cover
                // FIRST_OUTPUT_SLOT through FIRST_OUTPUT_SLOT + 8.
                int index = AbstractSculkMachineBlockEntity.FIRST_OUTPUT_SLOT + x + y * 3;
                this.addSlot(new SculkMachineResultSlot(inventory.player, container, index, 116 + x * 18, 17 + y * 18));
            }
        }
    }
}
