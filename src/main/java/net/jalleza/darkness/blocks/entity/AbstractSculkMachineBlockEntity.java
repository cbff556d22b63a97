/*
 * Runs a fuel-burning machine with one input. Each server tick it burns down the stored fuel time
 * and looks up a recipe for the input slot. It lights new fuel only when that recipe can craft
 * into the output slots, then advances a processing timer until the recipe crafts and one input
 * item is used. Subclasses supply the output slot count, the completion sound and the menu, and
 * the slots are laid out as input 0, fuel 1 and outputs from 2 onward. The four timers are shared
 * with the menu through dataAccess and written by save and load, and setItem restarts progress
 * when the input item changes.
 */
package net.jalleza.darkness.blocks.entity;

import net.jalleza.darkness.blocks.SculkMachineBlock;
import net.jalleza.darkness.platform.FuelHooks;
import net.jalleza.darkness.recipes.SculkMachineRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/**
 * T must be a single-input Recipe, so the cached check can match it, and also a
 * SculkMachineRecipe, so the tick can ask it to canCraft and craft straight into the items list.
 */
public abstract class AbstractSculkMachineBlockEntity<T extends Recipe<SingleRecipeInput> & SculkMachineRecipe> extends BaseContainerBlockEntity implements WorldlyContainer {
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_FUEL = 1;
    public static final int FIRST_OUTPUT_SLOT = 2;
    /**
     * These indices are the only ids dataAccess answers; any other id reads 0 and is ignored on
     * write.
     */
    public static final int DATA_LIT_TIME = 0;
    public static final int DATA_LIT_DURATION = 1;
    public static final int DATA_PROCESSING_PROGRESS = 2;
    public static final int DATA_PROCESSING_TOTAL_TIME = 3;
    public static final int DATA_COUNT = 4;

    /**
     * Hoppers above reach only the input and those at the sides reach only fuel; the bottom list
     * is built in getSlotsForFace because it depends on the output count.
     */
    private static final int[] SLOTS_FOR_UP = { SLOT_INPUT };
    private static final int[] SLOTS_FOR_SIDES = { SLOT_FUEL };

    /**
     * getSlotsForFace and the recipe calls expect the size to be FIRST_OUTPUT_SLOT plus
     * outputSlotCount(); the compressor passes 2 + 1 = 3 and the extractor 2 + 9 = 11.
     */
    protected NonNullList<ItemStack> items;

    private final RecipeManager.CachedCheck<SingleRecipeInput, T> quickCheck;
    private final RecipeType<T> recipeType;

    /**
     * litTotalTime is the burn duration of the last fuel lit and is used only to scale the fuel
     * gauge.
     */
    private int litTimeRemaining;
    private int litTotalTime;
    private int processingTimer;
    private int processingTotalTime;
    protected final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int dataId) {
            return switch (dataId) {
                // Above Short.MAX_VALUE the remaining time is rescaled so the remaining-to-total
                // ratio survives the cap on DATA_LIT_DURATION: a total of 40000 with 20000 left
                // reads floor(0.5 * 32767) = 16383 against a duration of 32767.
                case DATA_LIT_TIME -> litTotalTime > Short.MAX_VALUE
                    ? Mth.floor((double) litTimeRemaining / litTotalTime * Short.MAX_VALUE)
                    : litTimeRemaining;
                case DATA_LIT_DURATION -> Math.min(litTotalTime, Short.MAX_VALUE);
                case DATA_PROCESSING_PROGRESS -> processingTimer;
                case DATA_PROCESSING_TOTAL_TIME -> processingTotalTime;
                default -> 0;
            };
        }

        @Override
        public void set(int dataId, int value) {
            switch (dataId) {
                // Values are stored as given, with no rescaling.
                case DATA_LIT_TIME -> litTimeRemaining = value;
                case DATA_LIT_DURATION -> litTotalTime = value;
                case DATA_PROCESSING_PROGRESS -> processingTimer = value;
                case DATA_PROCESSING_TOTAL_TIME -> processingTotalTime = value;
                default -> {
                }
            }
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    protected AbstractSculkMachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<T> recipeType, int size) {
        super(type, pos, state);
        this.recipeType = recipeType;
        // The cached check remembers the last matched recipe, which cuts lookup cost on every
        // tick.
        this.quickCheck = RecipeManager.createCheck(recipeType);
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    /**
     * Fuel burns down before anything else, so on the tick the last fuel runs out isLit is already
     * false and fresh fuel can be lit in the same tick with no gap.
     */
    public static <T extends Recipe<SingleRecipeInput> & SculkMachineRecipe> void serverTick(ServerLevel level, BlockPos pos, BlockState state, AbstractSculkMachineBlockEntity<T> blockEntity) {
        boolean changed = false;
        boolean wasLit = blockEntity.litTimeRemaining > 0;
        boolean isLit = wasLit;

        if (blockEntity.litTimeRemaining > 0) {
            --blockEntity.litTimeRemaining;
            isLit = blockEntity.litTimeRemaining > 0;
        }

        ItemStack fuel = blockEntity.items.get(SLOT_FUEL);
        ItemStack input = blockEntity.items.get(SLOT_INPUT);
        boolean hasInput = !input.isEmpty();
        boolean hasFuel = !fuel.isEmpty();

        // Without burning fuel, and without both fuel and input, progress decays by 2 per tick,
        // clamped to the range 0 to processingTotalTime: 5, then 3, then 1, then 0.
        if (isLit || hasFuel && hasInput) {
            if (hasInput) {
                T recipe = blockEntity.quickCheck.getRecipeFor(new SingleRecipeInput(input), level)
                    .map(RecipeHolder::value)
                    .orElse(null);

                // Fuel that is already lit keeps burning down even when no recipe matches or the
                // outputs are full, but progress drops to 0.
                if (recipe != null && recipe.canCraft(blockEntity.items, FIRST_OUTPUT_SLOT, blockEntity.outputSlotCount(), blockEntity.getMaxStackSize())) {
                    if (!isLit) {
                        // An item that is not fuel gives 0, which leaves both lit fields at 0;
                        // nothing is consumed and the machine stays unlit.
                        int burnDuration = blockEntity.getBurnDuration(level.fuelValues(), fuel);
                        blockEntity.litTimeRemaining = burnDuration;
                        blockEntity.litTotalTime = burnDuration;

                        if (blockEntity.litTimeRemaining > 0) {
                            consumeFuel(blockEntity.items, fuel);
                            isLit = true;
                            changed = true;
                        }
                    }

                    if (isLit) {
                        // The total is 0 on a fresh entity or after loading one saved without it,
                        // so it is filled in from the recipe here.
                        if (blockEntity.processingTotalTime <= 0) {
                            blockEntity.processingTotalTime = recipe.processingTime();
                        }
                        blockEntity.processingTimer++;

                        // With a processing time of 200, the timer counts from 1 to 200 and the
                        // craft happens on the 200th lit tick. The total is refreshed from the
                        // recipe first, so the next item uses the current recipe's time.
                        if (blockEntity.processingTimer >= blockEntity.processingTotalTime) {
                            blockEntity.processingTimer = 0;
                            blockEntity.processingTotalTime = recipe.processingTime();
                            SculkMachineRecipe.CraftResult result = recipe.craft(blockEntity.items, FIRST_OUTPUT_SLOT, blockEntity.outputSlotCount(), blockEntity.getMaxStackSize(), level.getRandom());

                            if (result.crafted()) {
                                // input is the live stack held in items, so shrinking it empties
                                // the slot in place, and only crafts that report success use up an
                                // item.
                                input.shrink(1);
                                blockEntity.playCompletionSound(level, pos, result.madeOutput());
                                changed = true;
                            }
                        }
                    } else {
                        blockEntity.processingTimer = 0;
                    }
                } else {
                    blockEntity.processingTimer = 0;
                }
            } else {
                blockEntity.processingTimer = 0;
            }
        } else if (blockEntity.processingTimer > 0) {
            blockEntity.processingTimer = Mth.clamp(blockEntity.processingTimer - 2, 0, blockEntity.processingTotalTime);
        }

        // The LIT block state is written only when it flips, which avoids a block update on every
        // tick.
        if (wasLit != isLit) {
            changed = true;
            state = state.setValue(SculkMachineBlock.LIT, isLit);
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }

        // The active sound plays every activeSoundInterval ticks of game time while lit, every 24
        // ticks by default.
        if (isLit && level.getGameTime() % blockEntity.activeSoundInterval() == 0L) {
            blockEntity.playActiveSound(level, pos);
        }

        if (changed) {
            setChanged(level, pos, state);
        }
    }

    /**
     * The item is read before shrinking because an emptied stack no longer reports its item. When
     * the last one goes, the slot takes the crafting remainder instead, such as the empty bucket
     * left by a lava bucket.
     */
    private static void consumeFuel(NonNullList<ItemStack> items, ItemStack fuel) {
        Item item = fuel.getItem();
        fuel.shrink(1);
        if (fuel.isEmpty()) {
            ItemStackTemplate remainder = item.getCraftingRemainder();
            items.set(SLOT_FUEL, remainder != null ? remainder.create() : ItemStack.EMPTY);
        }
    }

    /**
     * Burn time comes from FuelHooks, which receives this machine's recipe type along with the
     * level's fuel values.
     */
    protected int getBurnDuration(FuelValues fuelValues, ItemStack fuel) {
        return FuelHooks.getBurnDuration(fuel, recipeType, fuelValues);
    }

    protected abstract int outputSlotCount();

    protected abstract SoundEvent completionSound(boolean madeOutput);

    protected int activeSoundInterval() {
        return 24;
    }

    protected SoundEvent activeSound() {
        return SoundEvents.BLASTFURNACE_FIRE_CRACKLE;
    }

    protected float activeSoundVolume() {
        return 0.5F;
    }

    /**
     * Gives a pitch between 0.6 and 0.8, excluding 0.8.
     */
    protected float activeSoundPitch(RandomSource random) {
        return 0.6F + (random.nextFloat() * 0.2F);
    }

    private void playActiveSound(ServerLevel level, BlockPos pos) {
        level.playSound(
            null,
            pos,
            activeSound(),
            SoundSource.BLOCKS,
            activeSoundVolume(),
            activeSoundPitch(level.getRandom())
        );
    }

    /**
     * A craft that made output plays at volume 0.8 and pitch 1.0; one that made none plays quieter
     * and lower, at 0.35 and 0.75.
     */
    private void playCompletionSound(ServerLevel level, BlockPos pos, boolean madeOutput) {
        SoundEvent soundEvent = completionSound(madeOutput);
        level.playSound(
            null,
            pos,
            soundEvent,
            SoundSource.BLOCKS,
            madeOutput ? 0.8F : 0.35F,
            madeOutput ? 1.0F : 0.75F
        );
    }

    /**
     * Falls back to 200 ticks when no recipe matches the current input.
     */
    private int getTotalProcessingTime(ServerLevel level) {
        return this.quickCheck.getRecipeFor(new SingleRecipeInput(getItem(SLOT_INPUT)), level)
            .map(recipe -> recipe.value().processingTime())
            .orElse(200);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // The list is rebuilt at the current size so slots missing from the save come back empty
        // and do not keep old stacks.
        this.items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, this.items);
        this.processingTimer = input.getIntOr("processing_time_spent", 0);
        this.processingTotalTime = input.getIntOr("processing_total_time", 0);
        this.litTimeRemaining = input.getIntOr("lit_time_remaining", 0);
        this.litTotalTime = input.getIntOr("lit_total_time", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // These keys must match the ones read in loadAdditional.
        output.putInt("processing_time_spent", this.processingTimer);
        output.putInt("processing_total_time", this.processingTotalTime);
        output.putInt("lit_time_remaining", this.litTimeRemaining);
        output.putInt("lit_total_time", this.litTotalTime);
        ContainerHelper.saveAllItems(output, this.items);
    }

    @Override
    public int[] getSlotsForFace(Direction direction) {
        if (direction == Direction.UP) {
            return SLOTS_FOR_UP;
        }

        if (direction == Direction.DOWN) {
            // The bottom face lists the outputs and then the fuel slot: {2, 1} for one output, and
            // {2..10, 1} for nine.
            int[] slots = new int[outputSlotCount() + 1];
            for (int i = 0; i < outputSlotCount(); i++) {
                slots[i] = FIRST_OUTPUT_SLOT + i;
            }
            slots[slots.length - 1] = SLOT_FUEL;
            return slots;
        }

        return SLOTS_FOR_SIDES;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction direction) {
        return this.canPlaceItem(slot, stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        // Extraction happens only through the bottom face; outputs can always be taken, but the
        // fuel slot gives up only empty or water buckets, so real fuel stays in the machine.
        return direction == Direction.DOWN && (slot >= FIRST_OUTPUT_SLOT || (slot == SLOT_FUEL && (stack.is(Items.BUCKET) || stack.is(Items.WATER_BUCKET))));
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        setItem(slot, stack, false);
    }

    // With skipChanged set, neither the processing progress is reset nor setChanged is called.
    public void setItem(int slot, ItemStack stack, boolean skipChanged) {
        ItemStack currentStack = this.items.get(slot);
        // An empty new stack never counts as the same, so clearing the input also resets progress.
        boolean same = !stack.isEmpty() && ItemStack.isSameItemSameComponents(currentStack, stack);
        this.items.set(slot, stack);
        // The stored stack is the same object, so trimming it after set trims the slot's contents.
        stack.limitSize(this.getMaxStackSize(stack));

        // Progress resets only on the server, only when the input's item or components change, and
        // not on skipChanged writes, so topping up the same item keeps progress.
        if (slot == SLOT_INPUT && !same && this.level instanceof ServerLevel serverLevel && !skipChanged) {
            this.processingTotalTime = getTotalProcessingTime(serverLevel);
            this.processingTimer = 0;
        }
        if (!skipChanged) {
            this.setChanged();
        }
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        if (slot >= FIRST_OUTPUT_SLOT) return false;
        if (slot == SLOT_FUEL) {
            ItemStack fuel = this.items.get(SLOT_FUEL);
            // The fuel slot takes anything with a burn time above 0, or a bucket unless the slot
            // already holds a bucket.
            return FuelHooks.getBurnDuration(stack, recipeType, this.level.fuelValues()) > 0
                || (stack.is(Items.BUCKET) && !fuel.is(Items.BUCKET));
        }
        return slot == SLOT_INPUT;
    }

    @Override
    protected abstract AbstractContainerMenu createMenu(int containerId, Inventory inventory);
}
