/*
 * Specializes the sculk machine for compression recipes with a single output slot. A craft that
 * made output plays the anvil landing sound, and one that made none plays the anvil hit. The menu
 * gets this entity as its container along with the shared dataAccess.
 */
package net.jalleza.darkness.blocks.entity;

import net.jalleza.darkness.init.ModBlockEntities;
import net.jalleza.darkness.init.ModRecipes;
import net.jalleza.darkness.recipes.SculkCompressionRecipe;
import net.jalleza.darkness.world.inventory.SculkCompressorMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class SculkCompressorBlockEntity extends AbstractSculkMachineBlockEntity<SculkCompressionRecipe> {
    public static final int OUTPUT_SLOT_COUNT = 1;

    public SculkCompressorBlockEntity(BlockPos pos, BlockState blockState) {
        // A container size of 3 covers the input, fuel and one output slot, which is
        // FIRST_OUTPUT_SLOT + OUTPUT_SLOT_COUNT.
        super(ModBlockEntities.SCULK_COMPRESSOR.get(), pos, blockState, ModRecipes.SCULK_COMPRESSING.get(), 3);
    }

    @Override
    protected int outputSlotCount() {
        return OUTPUT_SLOT_COUNT;
    }

    @Override
    protected SoundEvent completionSound(boolean madeOutput) {
        return madeOutput ? SoundEvents.ANVIL_LAND : SoundEvents.ANVIL_HIT;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.the_darkness_will_find_you.sculk_compressor");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new SculkCompressorMenu(containerId, inventory, this, this.dataAccess);
    }
}
