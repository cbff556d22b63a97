// Stand-in for NeoForge's CanPlayerSleepEvent, written for this project: only what the mod calls.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public class CanPlayerSleepEvent extends PlayerEvent {
    private final BlockPos pos;

    public CanPlayerSleepEvent(ServerPlayer player, BlockPos pos) { super(player); this.pos = pos; }
    public ServerPlayer getEntity() { return (ServerPlayer) super.getEntity(); }
    public BlockPos getPos() { return pos; }
}
