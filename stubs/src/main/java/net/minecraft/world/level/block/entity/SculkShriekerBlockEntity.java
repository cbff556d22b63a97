// Stand-in for Minecraft's SculkShriekerBlockEntity, written for this project: only what the mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gameevent.BlockPositionSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.PositionSource;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.level.block.state.BlockState;

public class SculkShriekerBlockEntity extends BlockEntity implements VibrationSystem {
    private final VibrationSystem.Data vibrationData = new VibrationSystem.Data();
    private final VibrationSystem.User vibrationUser = new VibrationUser();
    private final VibrationSystem.Listener vibrationListener = new VibrationSystem.Listener(this);

    public SculkShriekerBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.SCULK_SHRIEKER, pos, state); }
    public VibrationSystem.Data getVibrationData() { return vibrationData; }
    public VibrationSystem.User getVibrationUser() { return vibrationUser; }
    public VibrationSystem.Listener getListener() { return vibrationListener; }

    class VibrationUser implements VibrationSystem.User {
        private final PositionSource positionSource = new BlockPositionSource(worldPosition);

        public int getListenerRadius() { return 8; }
        public PositionSource getPositionSource() { return positionSource; }
        /**
         * Always true here, while Minecraft's shrieker accepts a vibration only when it is not
         * already shrieking and the vibration traces back to a player.
         */
        public boolean canReceiveVibration(ServerLevel level, BlockPos pos, Holder<GameEvent> gameEvent, GameEvent.Context context) { return true; }
        /**
         * Empty here; Minecraft's shrieker tries to shriek when it receives a vibration.
         */
        public void onReceiveVibration(ServerLevel level, BlockPos pos, Holder<GameEvent> gameEvent, Entity sourceEntity, Entity projectileOwner, float distance) { }
    }
}
