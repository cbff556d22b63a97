// Stand-in for Minecraft's GameRenderer, written for this project: only what the mod calls. The activated item is kept.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    public ItemStack itemActivationItem;

    public void displayItemActivation(ItemStack stack) { itemActivationItem = stack; }
}
