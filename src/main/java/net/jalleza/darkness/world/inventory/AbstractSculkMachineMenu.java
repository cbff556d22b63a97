package net.jalleza.darkness.world.inventory;

import net.jalleza.darkness.blocks.entity.AbstractSculkMachineBlockEntity;
import net.jalleza.darkness.platform.FuelHooks;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * Furnace-like menu: the machine's slots come first (0 input, 1 fuel, 2 and up outputs), then the
 * 36 player inventory slots, then the machine's data slots.
 */
public abstract class AbstractSculkMachineMenu extends AbstractContainerMenu {
    private final RecipeType<?> recipeType;
    private final Container container;
    private final ContainerData data;
    private final Level level;
    private final int size;

    /**
     * Client side: an empty container and data of the machine's sizes, filled by the server's sync.
     */
    protected AbstractSculkMachineMenu(MenuType<?> menuType, RecipeType<?> recipeType, int containerId, Inventory inventory, int size) {
        this(menuType, recipeType, containerId, inventory, new SimpleContainer(size), new SimpleContainerData(AbstractSculkMachineBlockEntity.DATA_COUNT), size);
    }

    protected AbstractSculkMachineMenu(MenuType<?> menuType, RecipeType<?> recipeType, int containerId, Inventory inventory, Container container, ContainerData data, int size) {
        super(menuType, containerId);
        checkContainerSize(container, size);
        checkContainerDataCount(data, AbstractSculkMachineBlockEntity.DATA_COUNT);
        this.recipeType = recipeType;
        this.container = container;
        this.data = data;
        this.level = inventory.player.level();
        this.size = size;
        this.addMachineSlots(inventory, container);
        this.addStandardInventorySlots(inventory, 8, 84);
        this.addDataSlots(data);
    }

    protected abstract void addMachineSlots(Inventory inventory, Container container);

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    /**
     * Outputs go to the inventory, hotbar first. From the inventory, fuel goes to the fuel slot
     * and anything else to the input; what fits in neither moves between inventory and hotbar.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack moved = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            moved = stack.copy();
            int inventoryStart = this.size;
            int hotbarStart = inventoryStart + 27;
            int inventoryEnd = hotbarStart + 9;
            if (index >= AbstractSculkMachineBlockEntity.FIRST_OUTPUT_SLOT && index < this.size) {
                if (!this.moveItemStackTo(stack, inventoryStart, inventoryEnd, true)) {
                    return ItemStack.EMPTY;
                }
                slot.onQuickCraft(stack, moved);
            } else if (index >= this.size) {
                if (!(this.isFuel(stack) && this.moveItemStackTo(stack, AbstractSculkMachineBlockEntity.SLOT_FUEL, AbstractSculkMachineBlockEntity.SLOT_FUEL + 1, false))
                        && !this.moveItemStackTo(stack, AbstractSculkMachineBlockEntity.SLOT_INPUT, AbstractSculkMachineBlockEntity.SLOT_INPUT + 1, false)) {
                    if (index < hotbarStart) {
                        if (!this.moveItemStackTo(stack, hotbarStart, inventoryEnd, false)) {
                            return ItemStack.EMPTY;
                        }
                    } else if (!this.moveItemStackTo(stack, inventoryStart, hotbarStart, false)) {
                        return ItemStack.EMPTY;
                    }
                }
            } else if (!this.moveItemStackTo(stack, inventoryStart, inventoryEnd, false)) {
                return ItemStack.EMPTY;
            }

            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
            if (stack.getCount() == moved.getCount()) {
                return ItemStack.EMPTY;
            }
            slot.onTake(player, stack);
        }
        return moved;
    }

    /**
     * The block entity's rule for its fuel slot: anything that burns for this recipe type, or a
     * bucket.
     */
    public boolean isFuel(ItemStack stack) {
        return FuelHooks.getBurnDuration(stack, this.recipeType, this.level.fuelValues()) > 0 || stack.is(Items.BUCKET);
    }

    public boolean isLit() {
        return this.data.get(AbstractSculkMachineBlockEntity.DATA_LIT_TIME) > 0;
    }

    /**
     * Share of the burn time left, from 0 to 1. A zero total counts as 200 ticks.
     */
    public float getLitProgress() {
        int duration = this.data.get(AbstractSculkMachineBlockEntity.DATA_LIT_DURATION);
        if (duration == 0) {
            duration = 200;
        }
        return Mth.clamp((float) this.data.get(AbstractSculkMachineBlockEntity.DATA_LIT_TIME) / (float) duration, 0.0F, 1.0F);
    }

    /**
     * Share of the processing done, from 0 to 1.
     */
    public float getProcessingProgress() {
        int progress = this.data.get(AbstractSculkMachineBlockEntity.DATA_PROCESSING_PROGRESS);
        int total = this.data.get(AbstractSculkMachineBlockEntity.DATA_PROCESSING_TOTAL_TIME);
        return total != 0 && progress != 0 ? Mth.clamp((float) progress / (float) total, 0.0F, 1.0F) : 0.0F;
    }
}
