/*
 * Tests the sculk machine menus from both sides: opening an extractor by using the block, the slot
 * layout of client-built extractor and compressor menus, the fuel and result slot rules,
 * shift-click routing, and what the screens draw from the menu data. Server-side tests place an
 * extractor at the joining player's x, so each test's x keeps its machine apart. Screens draw into
 * a GuiGraphicsExtractor, whose recorded blits and fills the tests then measure.
 */
package net.jalleza.darkness.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.blocks.entity.SculkExtractorBlockEntity;
import net.jalleza.darkness.client.gui.screens.inventory.SculkCompressorScreen;
import net.jalleza.darkness.client.gui.screens.inventory.SculkExtractorScreen;
import net.jalleza.darkness.init.ModBlockEntities;
import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.init.ModMenus;
import net.jalleza.darkness.world.inventory.AbstractSculkMachineMenu;
import net.jalleza.darkness.world.inventory.SculkExtractorMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class MachineMenuTest extends ModTest {
    /** Places an extractor under the player's x and opens it. */
    private static SculkExtractorMenu openExtractor(ServerPlayer player) {
        // Makes oak planks burn for 300 ticks, so the fuel rule and the burn timing have a known
        // value.
        level().fuelValues().add(Items.OAK_PLANKS, 300);
        // Block at the player's x, y 64, z 0, just under the player, who stands at z 1.5 within
        // reach.
        BlockPos pos = new BlockPos((int) player.getX(), 64, 0);
        level().setBlock(pos, ModBlocks.SCULK_EXTRACTOR.get().defaultBlockState(), 3);
        SculkMachineBlock block = ModBlocks.SCULK_EXTRACTOR.get();
        // Using the block with an empty hand must succeed and leave an extractor menu open for the
        // player.
        assertEquals(InteractionResult.SUCCESS, block.useWithoutItem(level().getBlockState(pos), level(), pos, player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
        return assertInstanceOf(SculkExtractorMenu.class, player.containerMenu);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static GuiGraphicsExtractor drawScreen(AbstractSculkMachineMenu menu, Inventory inventory, Class<?> screenClass) {
        // Builds the screen from the constructor registered for the menu's type, so this also
        // checks the menu-to-screen registration.
        Screen screen = ((MenuScreens.ScreenConstructor) HOST.menuScreens.getScreens().get(menu.getType())).create(menu, inventory, Component.literal("machine"));
        assertInstanceOf(screenClass, screen);
        screen.init(854, 480);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractBackground(graphics, 0, 0, 0.0F);
        return graphics;
    }

    private static List<Integer> spriteSize(GuiGraphicsExtractor graphics, String sprite) {
        // Width and height of the first blit of the named sprite, or null when it was never drawn.
        return graphics.blits.stream().filter(b -> b.texture().getPath().equals(sprite)).map(b -> List.of(b.width(), b.height())).findFirst().orElse(null);
    }

    @Test
    void usingTheMachineOpensItsMenuAndTheScreenDrawsFuelAndProgress() {
        ServerPlayer player = joinPlayer(1000.5, 65, 1.5);
        SculkExtractorMenu menu = openExtractor(player);
        // Four sculk in the input and one plank in the fuel slot, set through the menu's slots,
        // which write into the machine's container.
        menu.getSlot(0).set(new ItemStack(Items.SCULK, 4));
        menu.getSlot(1).set(new ItemStack(Items.OAK_PLANKS));
        BlockPos pos = new BlockPos(1000, 64, 0);
        SculkExtractorBlockEntity machine = (SculkExtractorBlockEntity) level().getBlockEntity(pos);
        BlockEntityTicker<SculkExtractorBlockEntity> ticker = ModBlocks.SCULK_EXTRACTOR.get().getTicker(level(), level().getBlockState(pos), ModBlockEntities.SCULK_EXTRACTOR.get());
        // Ticks are driven by hand through the block's own ticker, so only this machine advances.
        for (int i = 0; i < 151; i++) ticker.tick(level(), pos, level().getBlockState(pos), machine);

        GuiGraphicsExtractor graphics = drawScreen(menu, player.getInventory(), SculkExtractorScreen.class);
        // 150 of 300 burn ticks left give an 8 px flame, 151 of 200 processing ticks a 19 px arrow.
        assertEquals(List.of(14, 8), spriteSize(graphics, "container/furnace/lit_progress"));
        assertEquals(List.of(19, 16), spriteSize(graphics, "container/furnace/burn_progress"));
        // Exact count of recorded fills; the compressor screen drawn before any sync below records
        // none.
        assertEquals(28, graphics.fills.size());
        player.discard();
    }

    @Test
    void clientMenusLayMachineSlotsThenInventoryAndDrawNothingBeforeSync() {
        Inventory inventory = HOST.player.getInventory();
        // Menus built from the registered types with only an id and an inventory, as on the
        // client, so their container and data start empty.
        AbstractSculkMachineMenu extractor = ModMenus.SCULK_EXTRACTOR.get().create(1, inventory);
        AbstractSculkMachineMenu compressor = ModMenus.SCULK_COMPRESSOR.get().create(2, inventory);
        // 47 is 11 extractor slots plus 36 inventory slots; 39 is 3 compressor slots plus 36.
        assertEquals(List.of(47, 39), List.of(extractor.slots.size(), compressor.slots.size()));
        Slot grid = extractor.getSlot(7), result = compressor.getSlot(2), firstInventory = extractor.getSlot(11), lastHotbar = compressor.getSlot(38);
        assertEquals(List.of(7, 152, 35, 2, 116, 35), List.of(grid.getContainerSlot(), grid.x, grid.y, result.getContainerSlot(), result.x, result.y));
        // The inventory follows the machine slots: extractor slot 11 is inventory slot 9, the
        // first of the main rows at y 84, and compressor slot 38 is hotbar slot 8, whose row sits
        // 58 px lower at y 142.
        assertTrue(firstInventory.container == inventory && firstInventory.getContainerSlot() == 9 && lastHotbar.getContainerSlot() == 8 && lastHotbar.y == 142);

        GuiGraphicsExtractor graphics = drawScreen(compressor, inventory, SculkCompressorScreen.class);
        // Before sync all data is zero: the burn time is 0, so no flame is drawn, and a zero total
        // gives the arrow zero width.
        assertEquals(null, spriteSize(graphics, "container/furnace/lit_progress"));
        assertEquals(List.of(0, 16), spriteSize(graphics, "container/furnace/burn_progress"));
        assertTrue(graphics.fills.isEmpty());
    }

    @Test
    void fuelSlotTakesFuelAndOneBucketAndResultSlotsTakeNothing() {
        AbstractSculkMachineMenu menu = ModMenus.SCULK_EXTRACTOR.get().create(1, HOST.player.getInventory());
        // Fuel is added here too, since this test may run before any test that opens a machine.
        level().fuelValues().add(Items.OAK_PLANKS, 300);
        Slot fuel = menu.getSlot(1);
        assertTrue(fuel.mayPlace(new ItemStack(Items.OAK_PLANKS)) && fuel.mayPlace(new ItemStack(Items.BUCKET)));
        assertFalse(fuel.mayPlace(new ItemStack(Items.SCULK)));
        // The fuel slot caps a bucket at 1, while planks keep their usual 64.
        assertEquals(List.of(1, 64), List.of(fuel.getMaxStackSize(new ItemStack(Items.BUCKET)), fuel.getMaxStackSize(new ItemStack(Items.OAK_PLANKS))));
        // Slots 2 through 10 are the extractor's nine outputs, and none of them accepts an item.
        for (int i = 2; i < 11; i++) assertFalse(menu.getSlot(i).mayPlace(new ItemStack(Items.SCULK)));
    }

    @Test
    void shiftClickSendsFuelToFuelOtherItemsToInputAndTheRestAcrossTheInventory() {
        ServerPlayer player = joinPlayer(1010.5, 65, 1.5);
        SculkExtractorMenu menu = openExtractor(player);
        Inventory inventory = player.getInventory();
        // Inventory slots 9, 10 and 11 are menu slots 11, 12 and 13; hotbar slot 0 is menu slot
        // 38.
        inventory.setItem(9, new ItemStack(Items.OAK_PLANKS, 5));
        inventory.setItem(10, new ItemStack(Items.SCULK, 3));
        inventory.setItem(11, new ItemStack(Items.ECHO_SHARD, 2));
        inventory.setItem(0, new ItemStack(Items.DIAMOND, 2));
        // Planks are fuel, so all 5 go to the fuel slot, and the returned copy shows the full
        // count.
        assertEquals(5, menu.quickMoveStack(player, 11).getCount());
        menu.quickMoveStack(player, 12);
        // The echo shard is not fuel and cannot join the sculk in the input, so from the main
        // inventory it goes to the first free hotbar slot, 1, because the diamond holds slot 0.
        menu.quickMoveStack(player, 13);
        // The diamond is in the hotbar and fits in neither machine slot, so it moves to the first
        // free main inventory slot, 9, emptied when the planks moved out.
        menu.quickMoveStack(player, 38);
        assertTrue(menu.getSlot(1).getItem().is(Items.OAK_PLANKS) && menu.getSlot(0).getItem().is(Items.SCULK));
        assertTrue(inventory.getItem(1).is(Items.ECHO_SHARD) && inventory.getItem(9).is(Items.DIAMOND));
        player.discard();
    }

    @Test
    void shiftClickTakesOutputsToTheHotbarFirstAndInputToTheInventory() {
        ServerPlayer player = joinPlayer(1020.5, 65, 1.5);
        SculkExtractorMenu menu = openExtractor(player);
        menu.getSlot(10).set(new ItemStack(Items.SCULK_SENSOR, 3));
        menu.getSlot(0).set(new ItemStack(Items.SCULK, 2));
        // Outputs fill the inventory from its end, so the three sensors land in hotbar slot 8; the
        // input then goes forward from the start of the inventory range, to inventory slot 9.
        menu.quickMoveStack(player, 10);
        menu.quickMoveStack(player, 0);
        Inventory inventory = player.getInventory();
        assertEquals(List.of(3, 2), List.of(inventory.getItem(8).getCount(), inventory.getItem(9).getCount()));
        assertTrue(menu.getSlot(10).getItem().isEmpty() && menu.getSlot(0).getItem().isEmpty());
        // About 20 blocks from the machine, the player is out of the container's reach.
        player.setPos(1020.5, 65, 20);
        assertFalse(menu.stillValid(player));
        player.discard();
    }
}
