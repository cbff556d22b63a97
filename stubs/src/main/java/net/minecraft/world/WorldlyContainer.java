// Stand-in for Minecraft's WorldlyContainer, written for this project: only what the mod calls.
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public interface WorldlyContainer extends Container {
    int[] getSlotsForFace(Direction direction);
    boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction direction);
    boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction);
}
