/*
 * Tests the Deep Vault block: a Deep Key opens it, uses up one key and completes the
 * unlock_the_depths advancement, while other keys are refused; loading the block entity brings
 * back the mod's vault config. Each test places its vault at its own x far from the others and
 * discards its player in a finally block.
 */
package net.jalleza.darkness.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.blocks.entity.DeepVaultBlockEntity;
import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.entity.vault.VaultConfig;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class DeepVaultTest extends ModTest {
    /**
     * True once the player's unlock_the_depths advancement, looked up among the server's loaded
     * advancements, is complete.
     */
    private static boolean unlockedTheDepths(ServerPlayer player) {
        return player.getAdvancements().getOrStartProgress(HOST.server.getAdvancements()
                .get(Identifier.fromNamespaceAndPath(TDWFYMod.MODID, "unlock_the_depths"))).isDone();
    }

    /**
     * Calls the block's item-use handler directly, as a main-hand click on the top face at the
     * block's centre.
     */
    private static void useOnVault(BlockPos pos, ServerPlayer player, ItemStack stack) {
        ModBlocks.DEEP_VAULT.get().useItemOn(stack, level().getBlockState(pos), level(), pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    @Test
    void deepKeyOpensTheDeepVaultAndUnlocksTheDepths() {
        BlockPos pos = new BlockPos(7000, 64, 0);
        level().setBlock(pos, ModBlocks.DEEP_VAULT.get().defaultBlockState(), 3);
        ServerPlayer player = joinPlayer(7000.5, 65, 1.5);
        try {
            // Two keys, so the one left afterwards shows that exactly one was taken.
            ItemStack key = new ItemStack(ModItems.DEEP_KEY.get(), 2);
            useOnVault(pos, player, key);
            assertEquals(1, key.getCount());
            assertTrue(unlockedTheDepths(player));
        } finally {
            // Removed even when an assertion fails, so the player does not stay in the shared
            // overworld for later tests.
            player.discard();
        }
    }

    @Test
    void deepVaultRefusesOtherKeys() {
        BlockPos pos = new BlockPos(7010, 64, 0);
        level().setBlock(pos, ModBlocks.DEEP_VAULT.get().defaultBlockState(), 3);
        ServerPlayer player = joinPlayer(7010.5, 65, 1.5);
        try {
            ItemStack trialKey = new ItemStack(Items.TRIAL_KEY);
            ItemStack changedKey = new ItemStack(ModItems.DEEP_KEY.get());
            // The same item with a changed rarity component: the vault must refuse a key whose
            // components differ, not only a different item.
            changedKey.set(DataComponents.RARITY, Rarity.EPIC);
            useOnVault(pos, player, trialKey);
            useOnVault(pos, player, changedKey);
            // Neither stack shrank and no advancement was granted.
            assertEquals(1, trialKey.getCount());
            assertEquals(1, changedKey.getCount());
            assertFalse(unlockedTheDepths(player));
        } finally {
            player.discard();
        }
    }

    @Test
    void deepVaultConfigIsRestoredOnLoad() {
        DeepVaultBlockEntity vault = new DeepVaultBlockEntity(new BlockPos(7020, 64, 0), ModBlocks.DEEP_VAULT.get().defaultBlockState());
        // With the vanilla default set and an empty input, the mod's config can only come from the
        // load code itself, not from saved data.
        vault.setConfig(VaultConfig.DEFAULT);
        vault.loadWithComponents(new ValueInput(Map.of()));
        VaultConfig config = vault.getConfig();
        assertEquals(Identifier.fromNamespaceAndPath(TDWFYMod.MODID, "chests/deep_vault"), config.lootTable().identifier());
        assertEquals(Identifier.fromNamespaceAndPath(TDWFYMod.MODID, "chests/deep_vault_display"), config.overrideLootTableToDisplay().orElseThrow().identifier());
        // Each loot table the config names must also exist as a JSON resource under the mod's
        // loot_table data folder.
        for (var table : List.of(config.lootTable(), config.overrideLootTableToDisplay().get()))
            assertNotNull(getClass().getResource("/data/" + TDWFYMod.MODID + "/loot_table/" + table.identifier().getPath() + ".json"));
        assertTrue(config.keyItem().is(ModItems.DEEP_KEY.get()));
        // Only the tables and the key differ from the default; the activation range stays vanilla.
        assertEquals(VaultConfig.DEFAULT.activationRange(), config.activationRange());
    }
}
