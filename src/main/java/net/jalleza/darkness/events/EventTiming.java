/*
 * Tick-window tests against a game-time counter, so periodic events can fire on the same ticks in
 * every dimension.
 */
package net.jalleza.darkness.events;

import net.minecraft.world.level.Level;

final class EventTiming {
    private EventTiming() {
    }

    static long tickingGameTime(Level level) {
        return level.getServer() == null ? level.getGameTime() : level.getServer().overworld().getGameTime();
    }

    static boolean isIntervalStart(Level level, long intervalTicks) {
        return Math.floorMod(tickingGameTime(level), intervalTicks) == 0L;
    }

    static boolean isWithinIntervalWindow(Level level, long intervalTicks, long windowTicks) {
        // floorMod keeps the remainder non-negative; with an interval of 2000 and a window of 20,
        // ticks 4000 to 4019 pass and 4020 does not.
        return Math.floorMod(tickingGameTime(level), intervalTicks) < windowTicks;
    }
}
