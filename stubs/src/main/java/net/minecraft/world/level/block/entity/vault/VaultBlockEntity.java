// Stand-in for Minecraft's VaultBlockEntity, written for this project: only what the mod calls. Inserting the key marks the player rewarded; no loot is rolled.
package net.minecraft.world.level.block.entity.vault;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class VaultBlockEntity extends BlockEntity {
    private VaultConfig config = VaultConfig.DEFAULT;
    private final VaultServerData serverData = new VaultServerData();
    private final VaultSharedData sharedData = new VaultSharedData();
    private final VaultClientData clientData = new VaultClientData();

    public VaultBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.VAULT, pos, state); }
    public VaultConfig getConfig() { return config; }
    public void setConfig(VaultConfig config) { this.config = config; }
    public VaultServerData getServerData() { return serverData; }
    public VaultSharedData getSharedData() { return sharedData; }
    public VaultClientData getClientData() { return clientData; }

    public static final class Client {
        /**
         * Empty, while Minecraft's client tick drives the vault's particles and display.
         */
        public static void tick(Level level, BlockPos pos, BlockState state, VaultClientData clientData, VaultSharedData sharedData) { }
    }

    public static final class Server {
        /**
         * Empty, so the vault never changes state or ejects items, unlike Minecraft's server tick.
         */
        public static void tick(ServerLevel level, BlockPos pos, BlockState state, VaultConfig config, VaultServerData serverData, VaultSharedData sharedData) { }
        public static void tryInsertKey(ServerLevel level, BlockPos pos, BlockState state, VaultConfig config, VaultServerData serverData, VaultSharedData sharedData, Player player, ItemStack stack) {
            if (!serverData.hasRewardedPlayer(player) && ItemStack.isSameItemSameComponents(stack, config.keyItem()) && stack.getCount() >= config.keyItem().getCount()) { stack.shrink(config.keyItem().getCount()); serverData.addToRewardedPlayers(player); }
        }
    }
}
