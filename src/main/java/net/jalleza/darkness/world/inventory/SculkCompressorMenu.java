/*
 * Builds the sculk compressor's menu on the shared sculk machine menu with the compressing recipe
 * type. It lays out three machine slots, one input, one fuel and one result, each mapped to a
 * block entity slot index.
 */
package net.jalleza.darkness.world.inventory;

import net.jalleza.darkness.blocks.entity.AbstractSculkMachineBlockEntity;
import net.jalleza.darkness.init.ModMenus;
import net.jalleza.darkness.init.ModRecipes;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;

public class SculkCompressorMenu extends AbstractSculkMachineMenu {

    /**
     * Both constructors pass 3, which equals the number of slots addMachineSlots adds.
     */
    public SculkCompressorMenu(int containerId, Inventory inventory) {
        super(ModMenus.SCULK_COMPRESSOR.get(), ModRecipes.SCULK_COMPRESSING.get(), containerId, inventory, 3);
    }

    public SculkCompressorMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModMenus.SCULK_COMPRESSOR.get(), ModRecipes.SCULK_COMPRESSING.get(), containerId, inventory, container, data, 3);
    }

    /**
     * The input slot sits above the fuel slot in column 56, and only the first output index gets a
     * result slot.
     */
    @Override
    protected void addMachineSlots(Inventory inventory, Container container) {
        this.addSlot(new Slot(container, AbstractSculkMachineBlockEntity.SLOT_INPUT, 56, 17));
        this.addSlot(new SculkMachineFuelSlot(this, container, AbstractSculkMachineBlockEntity.SLOT_FUEL, 56, 53));
        this.addSlot(new SculkMachineResultSlot(inventory.player, container, AbstractSculkMachineBlockEntity.FIRST_OUTPUT_SLOT, 116, 35));
    }
}
