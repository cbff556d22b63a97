/*
 * Drives the sculk extractor and sculk compressor block entities in the shared test level, then
 * calls the recipe and slot-insertion code directly. The place helper sets a machine block and
 * writes its input and fuel slots. The tick helper runs the block's own ticker by hand, one tick
 * at a time. The lit helper reads the LIT property from the block state. Each test that places a
 * machine uses its own x coordinate, so machines never share a position. The last two tests build
 * recipes and slot lists in memory and need no block.
 */
package net.jalleza.darkness.blocks;

import static net.jalleza.darkness.blocks.entity.AbstractSculkMachineBlockEntity.SLOT_FUEL;
import static net.jalleza.darkness.blocks.entity.AbstractSculkMachineBlockEntity.SLOT_INPUT;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.blocks.entity.AbstractSculkMachineBlockEntity;
import net.jalleza.darkness.blocks.entity.SculkExtractorBlockEntity;
import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.recipes.SculkExtractionRecipe;
import net.jalleza.darkness.recipes.SculkMachineRecipe.CraftResult;
import net.jalleza.darkness.recipes.SculkRecipeUtil;
import net.jalleza.darkness.recipes.WeightedOutput;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueOutput;
import org.junit.jupiter.api.Test;

class SculkMachineTest extends ModTest {
    static {
        // Registers oak planks as a 300-tick fuel once for the whole class. One plank therefore
        // outlasts a 200-tick craft, and the burn ends within the 300 extra ticks used by the
        // lit-state test.
        level().fuelValues().add(Items.OAK_PLANKS, 300);
    }

    /**
     * Replaces whatever block is at the position and reads back the block entity created there.
     * Input goes to slot 0 and fuel to slot 1, written straight into the slots, so the hopper
     * placement rules are bypassed.
     */
    private static AbstractSculkMachineBlockEntity<?> place(Block block, int x, ItemStack input, ItemStack fuel) {
        BlockPos pos = new BlockPos(x, 64, 0);
        level().setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        AbstractSculkMachineBlockEntity<?> machine = (AbstractSculkMachineBlockEntity<?>) level().getBlockEntity(pos);
        machine.setItem(SLOT_INPUT, input);
        machine.setItem(SLOT_FUEL, fuel);
        return machine;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tick(BlockEntity machine, int ticks) {
        BlockPos pos = machine.getBlockPos();
        for (int i = 0; i < ticks; i++) {
            BlockState state = level().getBlockState(pos);
            BlockEntityTicker ticker = ((SculkMachineBlock) state.getBlock()).getTicker(level(), state, machine.getType());
            ticker.tick(level(), pos, state, level().getBlockEntity(pos));
        }
    }

    /**
     * Lit means the LIT property of the block state, not a field of the entity.
     */
    private static boolean lit(BlockEntity machine) {
        return level().getBlockState(machine.getBlockPos()).getValue(SculkMachineBlock.LIT);
    }

    @Test
    void sculkExtractorExtractsIntoItsOutputsWhileLit() {
        // Two sculk and one plank are loaded. After 200 ticks exactly one extraction is done: one
        // sculk is left, a sensor sits in slot 2 (the first output), and the plank is gone. The
        // machine is still lit because only 200 of the 300 burn ticks have passed.
        var machine = place(ModBlocks.SCULK_EXTRACTOR.get(), 2000, new ItemStack(Items.SCULK, 2), new ItemStack(Items.OAK_PLANKS));
        // The list of played sounds is shared by all tests, so only entries after this index count
        // for this test.
        int sounds = level().playedSounds.size();
        tick(machine, 200);
        assertTrue(machine.getItem(2).is(Items.SCULK_SENSOR));
        assertEquals(1, machine.getItem(SLOT_INPUT).getCount());
        assertTrue(machine.getItem(SLOT_FUEL).isEmpty() && lit(machine));
        assertTrue(level().playedSounds.subList(sounds, level().playedSounds.size()).contains(SoundEvents.SCULK_BLOCK_SPREAD));
    }

    @Test
    void sculkCompressorMakesItsFixedResult() {
        // A single sculk is enough for the compressor, and its one result lands in slot 2.
        var machine = place(ModBlocks.SCULK_COMPRESSOR.get(), 2010, new ItemStack(Items.SCULK), new ItemStack(Items.OAK_PLANKS));
        int sounds = level().playedSounds.size();
        tick(machine, 200);
        assertTrue(machine.getItem(2).is(ModItems.SCULK_INGOT.get()) && machine.getItem(SLOT_INPUT).isEmpty());
        assertTrue(level().playedSounds.subList(sounds, level().playedSounds.size()).contains(SoundEvents.ANVIL_LAND));
    }

    @Test
    void fuelIsBurnedOnlyForAResultThatFits() {
        // Cobbled deepslate yields sculk at 25 %: the room is checked as if it always dropped.
        var full = place(ModBlocks.SCULK_EXTRACTOR.get(), 2020, new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.OAK_PLANKS));
        // Slots 2 through 10 are the nine output slots. Filling every one with 64 sensors leaves
        // no room, so the plank must stay unburnt.
        for (int slot = 2; slot < 11; slot++) full.setItem(slot, new ItemStack(Items.SCULK_SENSOR, 64));
        tick(full, 5);
        assertEquals(1, full.getItem(SLOT_FUEL).getCount());
        assertFalse(lit(full));
        // A diamond is not a fuel. Valid input alone neither lights the machine nor moves the
        // diamond.
        var unburnable = place(ModBlocks.SCULK_COMPRESSOR.get(), 2030, new ItemStack(Items.SCULK), new ItemStack(Items.DIAMOND));
        tick(unburnable, 5);
        assertTrue(unburnable.getItem(SLOT_FUEL).is(Items.DIAMOND) && unburnable.getItem(2).isEmpty());
        assertFalse(lit(unburnable));
    }

    @Test
    void litStateFollowsTheBurnOnAndOff() {
        var machine = place(ModBlocks.SCULK_COMPRESSOR.get(), 2040, new ItemStack(Items.SCULK), new ItemStack(Items.OAK_PLANKS));
        // One tick is enough to take the plank into the burn and set LIT.
        tick(machine, 1);
        assertTrue(lit(machine));
        // The second plank must go unused. The single sculk is consumed by tick 200 and the first
        // burn ends by tick 301, so with no input left nothing starts a new burn and the count
        // stays 1.
        machine.setItem(SLOT_FUEL, new ItemStack(Items.OAK_PLANKS));
        tick(machine, 300);
        assertFalse(lit(machine));
        assertEquals(1, machine.getItem(SLOT_FUEL).getCount());
    }

    @Test
    void saveAndLoadKeepSlotsBurnAndProgress() {
        var machine = place(ModBlocks.SCULK_EXTRACTOR.get(), 2050, new ItemStack(Items.SCULK), new ItemStack(Items.OAK_PLANKS));
        // Saving at 150 of 200 ticks leaves 50 ticks of progress and 150 ticks of burn to restore.
        tick(machine, 150);
        ValueOutput saved = new ValueOutput();
        machine.saveWithoutMetadata(saved);
        // A fresh entity is loaded from the saved data and put into the level. The 50 extra ticks
        // finish the craft only if progress was restored, and LIT stays on only if the remaining
        // burn time was restored.
        var loaded = new SculkExtractorBlockEntity(machine.getBlockPos(), machine.getBlockState());
        loaded.loadWithComponents(saved.toInput());
        level().setBlockEntity(loaded);
        tick(loaded, 50);
        assertTrue(loaded.getItem(2).is(Items.SCULK_SENSOR) && loaded.getItem(SLOT_INPUT).isEmpty());
        assertTrue(lit(loaded));
    }

    @Test
    void hopperFacesExposeInputFromTopFuelFromSidesOutputsBelow() {
        // An empty bucket is placed in the fuel slot to check the empty-container rules below.
        var machine = place(ModBlocks.SCULK_EXTRACTOR.get(), 2060, ItemStack.EMPTY, new ItemStack(Items.BUCKET));
        assertArrayEquals(new int[] { 0 }, machine.getSlotsForFace(Direction.UP));
        assertArrayEquals(new int[] { 1 }, machine.getSlotsForFace(Direction.EAST));
        // Downward extraction lists the nine outputs first and then the fuel slot, so a hopper
        // below can also pull out a leftover bucket.
        assertArrayEquals(new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 1 }, machine.getSlotsForFace(Direction.DOWN));
        assertTrue(machine.canPlaceItemThroughFace(SLOT_INPUT, new ItemStack(Items.SCULK), Direction.UP));
        assertTrue(machine.canPlaceItemThroughFace(SLOT_FUEL, new ItemStack(Items.OAK_PLANKS), Direction.EAST));
        assertFalse(machine.canPlaceItemThroughFace(SLOT_FUEL, new ItemStack(Items.DIAMOND), Direction.EAST));
        // An empty bucket is refused while the fuel slot already holds one, and accepted once that
        // slot is emptied, as checked at the end.
        assertFalse(machine.canPlaceItemThroughFace(SLOT_FUEL, new ItemStack(Items.BUCKET), Direction.EAST));
        assertFalse(machine.canPlaceItemThroughFace(2, new ItemStack(Items.SCULK), Direction.DOWN));
        assertTrue(machine.canTakeItemThroughFace(2, new ItemStack(Items.SCULK_SENSOR), Direction.DOWN));
        assertFalse(machine.canTakeItemThroughFace(2, new ItemStack(Items.SCULK_SENSOR), Direction.EAST));
        assertTrue(machine.canTakeItemThroughFace(SLOT_FUEL, new ItemStack(Items.BUCKET), Direction.DOWN));
        // The fuel slot gives up a bucket downward but not a plank that can still burn.
        assertFalse(machine.canTakeItemThroughFace(SLOT_FUEL, new ItemStack(Items.OAK_PLANKS), Direction.DOWN));
        machine.setItem(SLOT_FUEL, ItemStack.EMPTY);
        assertTrue(machine.canPlaceItemThroughFace(SLOT_FUEL, new ItemStack(Items.BUCKET), Direction.EAST));
    }

    @Test
    void extractionChanceZeroNeverDropsAndOneAlwaysDrops() {
        // One output with chance 0 and one with chance 1 pin down both ends of the roll
        // comparison.
        WeightedOutput never = new WeightedOutput(new ItemStackTemplate(Items.SCULK), 0);
        var recipe = new SculkExtractionRecipe(new Recipe.CommonInfo(true), "", Ingredient.of(Items.SCULK),
                List.of(never, new WeightedOutput(new ItemStackTemplate(Items.SCULK_SENSOR), 1)), 200);
        // The rolls are 0 and the largest double below 1. Chance 0 must fail even at roll 0, and
        // chance 1 must pass even at 0.999…, which a strict roll-below-chance test gives: 0 < 0 is
        // false and 0.999… < 1 is true.
        for (double roll : new double[] { 0, Math.nextDown(1.0) }) {
            // Every nextDouble from this source returns the fixed roll.
            RandomSource random = () -> new Random() { public double nextDouble() { return roll; } };
            NonNullList<ItemStack> slots = NonNullList.withSize(3, ItemStack.EMPTY);
            // The result is (true, true) when the sensor is produced. The recipe whose only output
            // never drops gives (true, false) below, so the second flag follows whether anything
            // was produced.
            assertEquals(new CraftResult(true, true), recipe.craft(slots, 2, 1, 64, random));
            assertTrue(slots.get(2).is(Items.SCULK_SENSOR));
            var nothing = new SculkExtractionRecipe(new Recipe.CommonInfo(true), "", Ingredient.of(Items.SCULK), List.of(never), 200);
            assertEquals(new CraftResult(true, false), nothing.craft(slots, 2, 1, 64, random));
        }
    }

    @Test
    void recipeUtilMergesBeforeFillingAndInsertsAllOrNothing() {
        // Slot 2 already holds 10 buckets; the insert range is slots 1 to 3 with a limit of 64.
        NonNullList<ItemStack> slots = NonNullList.withSize(4, ItemStack.EMPTY);
        slots.set(2, new ItemStack(Items.BUCKET, 10));
        // Ten more buckets first top up slot 2 to the bucket stack size of 16, taking 6. The
        // remaining 4 go to slot 1, the first empty slot.
        assertTrue(SculkRecipeUtil.insert(slots, 1, 3, 64, new ItemStack(Items.BUCKET, 10)));
        assertEquals(16, slots.get(2).getCount());
        assertEquals(4, slots.get(1).getCount());
        // Only slot 3 is still free. The 64 sculk would fit there but the extra 1 would not, so
        // insertAll returns false and leaves slot 3 empty and slot 1 untouched.
        assertFalse(SculkRecipeUtil.insertAll(slots, 1, 3, 64, List.of(new ItemStack(Items.SCULK, 64), new ItemStack(Items.SCULK, 1))));
        assertTrue(slots.get(3).isEmpty() && slots.get(1).getCount() == 4);
    }
}
