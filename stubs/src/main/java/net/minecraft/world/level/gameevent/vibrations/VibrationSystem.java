// Stand-in for Minecraft's VibrationSystem, written for this project: only what the mod calls. A scheduled vibration is delivered on the next tick.
package net.minecraft.world.level.gameevent.vibrations;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.gameevent.PositionSource;
import net.minecraft.world.phys.Vec3;

public interface VibrationSystem {
    Data getVibrationData();
    User getVibrationUser();

    record VibrationInfo(Holder<GameEvent> gameEvent, float distance, Vec3 pos, Entity entity, Entity projectileOwner) {
    }

    class Data {
        private VibrationInfo currentVibration;

        public VibrationInfo getCurrentVibration() { return currentVibration; }
        public void setCurrentVibration(VibrationInfo currentVibration) { this.currentVibration = currentVibration; }
    }

    interface User {
        int getListenerRadius();
        PositionSource getPositionSource();
        boolean canReceiveVibration(ServerLevel level, BlockPos pos, Holder<GameEvent> gameEvent, GameEvent.Context context);
        void onReceiveVibration(ServerLevel level, BlockPos pos, Holder<GameEvent> gameEvent, Entity sourceEntity, Entity projectileOwner, float distance);
    }

    class Listener implements GameEventListener {
        private final VibrationSystem system;

        public Listener(VibrationSystem system) { this.system = system; }
        public PositionSource getListenerSource() { return system.getVibrationUser().getPositionSource(); }
        public int getListenerRadius() { return system.getVibrationUser().getListenerRadius(); }
        public boolean handleGameEvent(ServerLevel level, Holder<GameEvent> gameEvent, GameEvent.Context context, Vec3 pos) {
            // Skips checks Minecraft's listener makes, such as the listened-to tag, spectator and
            // dampening rules, and occlusion between source and listener.
            if (system.getVibrationData().getCurrentVibration() != null || !system.getVibrationUser().canReceiveVibration(level, BlockPos.containing(pos), gameEvent, context)) return false;
            forceScheduleVibration(level, gameEvent, context, pos);
            return true;
        }
        /**
         * Sets the vibration at once, whereas Minecraft passes it through a selection strategy
         * that keeps the nearest candidate per game tick.
         */
        public void forceScheduleVibration(ServerLevel level, Holder<GameEvent> gameEvent, GameEvent.Context context, Vec3 pos) {
            Entity source = context == null ? null : context.sourceEntity();
            float distance = getListenerSource().getPosition(level).map(pos::distanceTo).orElse(0.0).floatValue();
            system.getVibrationData().setCurrentVibration(new VibrationInfo(gameEvent, distance, pos, source, source instanceof Projectile projectile ? projectile.getOwner() : null));
        }
    }

    interface Ticker {
        static void tick(Level level, Data data, User user) {
            VibrationInfo info = data.getCurrentVibration();
            if (info == null || !(level instanceof ServerLevel serverLevel)) return;
            data.setCurrentVibration(null);
            user.onReceiveVibration(serverLevel, BlockPos.containing(info.pos()), info.gameEvent(), info.entity(), info.projectileOwner(), info.distance());
        }
    }
}
