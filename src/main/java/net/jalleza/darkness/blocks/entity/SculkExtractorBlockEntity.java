/*
 * Specializes the sculk machine for extraction recipes with nine output slots, which recipes can
 * fill with several results. A craft that made output plays the sculk spread sound, and one that
 * made none plays the clicking-stop sound. The menu gets this entity as its container along with
 * the shared dataAccess.
 */
package net.jalleza.darkness.blocks.entity;

import net.jalleza.darkness.init.ModBlockEntities;
import net.jalleza.darkness.init.ModRecipes;
import net.jalleza.darkness.recipes.SculkExtractionRecipe;
import net.jalleza.darkness.world.inventory.SculkExtractorMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class SculkExtractorBlockEntity extends AbstractSculkMachineBlockEntity<SculkExtractionRecipe> {
    public static final int OUTPUT_SLOT_COUNT = 9;

    public SculkExtractorBlockEntity(BlockPos pos, BlockState blockState) {
        // A container size of 11 covers the input, fuel and nine output slots, which is
        // FIRST_OUTPUT_SLOT + OUTPUT_SLOT_COUNT.
        super(ModBlockEntities.SCULK_EXTRACTOR.get(), pos, blockState, ModRecipes.SCULK_EXTRACTING.get(), 11);
    }

    @Override
    protected int outputSlotCount() {
        return OUTPUT_SLOT_COUNT;
    }

    @Override
    protected SoundEvent completionSound(boolean madeOutput) {
        return madeOutput ? SoundEvents.SCULK_BLOCK_SPREAD : SoundEvents.SCULK_CLICKING_STOP;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.the_darkness_will_find_you.sculk_extractor");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new SculkExtractorMenu(containerId, inventory, this, this.dataAccess);
    }
}
