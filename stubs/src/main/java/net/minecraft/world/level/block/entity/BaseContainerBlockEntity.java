// Stand-in for Minecraft's BaseContainerBlockEntity, written for this project: only what the mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    protected abstract Component getDefaultName();
    protected abstract NonNullList<ItemStack> getItems();
    protected abstract void setItems(NonNullList<ItemStack> items);
    protected abstract AbstractContainerMenu createMenu(int containerId, Inventory inventory);
    /**
     * Minecraft first checks the container's lock and gives null when the player cannot open it;
     * this stub always builds the menu.
     */
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) { return createMenu(containerId, inventory); }
    /**
     * Custom names are not kept here, so the default name is always shown, where Minecraft prefers
     * a custom name when one is set.
     */
    public Component getDisplayName() { return getDefaultName(); }
    public boolean isEmpty() { return getItems().stream().allMatch(ItemStack::isEmpty); }
    public ItemStack getItem(int slot) { return getItems().get(slot); }
    public ItemStack removeItem(int slot, int amount) { ItemStack stack = getItems().get(slot).split(amount); if (!stack.isEmpty()) setChanged(); return stack; }
    public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = getItems().get(slot); getItems().set(slot, ItemStack.EMPTY); return stack; }
    public void setItem(int slot, ItemStack stack) { getItems().set(slot, stack); stack.limitSize(getMaxStackSize(stack)); setChanged(); }
    public boolean stillValid(Player player) { return level != null && level.getBlockEntity(worldPosition) == this && player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0; }
    public void clearContent() { getItems().clear(); }
}
