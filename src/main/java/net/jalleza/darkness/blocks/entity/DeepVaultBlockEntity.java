/*
 * Forces a vault block entity into a deep-key setup. After construction and after every load,
 * applyDeepKeyConfig swaps in this mod's deep vault loot table, its display loot table and a
 * DEEP_KEY key item. It keeps the existing activation and deactivation ranges, player detector and
 * entity selector. Client and server ticks pass this entity's data to the vault tick logic from
 * its parent type.
 */
package net.jalleza.darkness.blocks.entity;

import java.util.Optional;

import net.jalleza.darkness.init.ModBlockEntities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.minecraft.world.level.block.entity.vault.VaultConfig;
import net.minecraft.world.level.block.entity.vault.VaultServerData;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.loot.LootTable;

public class DeepVaultBlockEntity extends VaultBlockEntity {
    private static final ResourceKey<LootTable> DEEP_VAULT_LOOT_TABLE =
        ResourceKey.create(Registries.LOOT_TABLE,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "chests/deep_vault"));
    private static final ResourceKey<LootTable> DEEP_VAULT_DISPLAY_LOOT_TABLE =
        ResourceKey.create(Registries.LOOT_TABLE,
            Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "chests/deep_vault_display"));

    public DeepVaultBlockEntity(BlockPos pos, BlockState blockState) {
        super(pos, blockState);
        applyDeepKeyConfig();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // This runs again after loading because the saved config would otherwise replace the
        // forced one.
        applyDeepKeyConfig();
    }

    @Override
    public BlockEntityType<?> getType() {
        // Reports the mod's registered type in place of the one the parent constructor fixes.
        return ModBlockEntities.DEEP_VAULT.get();
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, DeepVaultBlockEntity blockEntity) {
        Client.tick(level, pos, state, blockEntity.getClientData(), blockEntity.getSharedData());
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DeepVaultBlockEntity blockEntity) {
        if (level instanceof ServerLevel serverLevel) {
            VaultServerData serverData = blockEntity.getServerData();
            // The server tick is skipped while there is no server data.
            if (serverData != null) {
                Server.tick(serverLevel, pos, state, blockEntity.getConfig(), serverData, blockEntity.getSharedData());
            }
        }
    }

    private void applyDeepKeyConfig() {
        VaultConfig config = this.getConfig();
        ItemStack deepKey = new ItemStack(ModItems.DEEP_KEY.get());
        Optional<ResourceKey<LootTable>> lootTableToDisplay =
            Optional.of(DEEP_VAULT_DISPLAY_LOOT_TABLE);
        // Returns early when the loot table, display table and key item, components included,
        // already match, so setConfig is called only when something differs.
        if (config.lootTable().equals(DEEP_VAULT_LOOT_TABLE)
            && config.overrideLootTableToDisplay().equals(lootTableToDisplay)
            && ItemStack.isSameItemSameComponents(config.keyItem(), deepKey)) {
            return;
        }

        this.setConfig(
            new VaultConfig(
                DEEP_VAULT_LOOT_TABLE,
                config.activationRange(),
                config.deactivationRange(),
                deepKey,
                lootTableToDisplay,
                config.playerDetector(),
                config.entitySelector()
            )
        );
    }
}
