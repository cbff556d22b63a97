package net.jalleza.darkness.entities;

/**
 * Interface for mobs that can receive Sculk Sensor signals.
 * Implement this interface when building new mobs that
 * should react to Sculk vibrations (for example {@link SculkPigEntity}).
 */
public interface SculkSignalCarrier {
    /**
     * Should return the same instance on every call, because the attraction target and the
     * vibration data live on the tracker.
     */
    SculkSignalTracker getSculkSignalTracker();

    default boolean isReceivingSculkSignal() {
        return this.getSculkSignalTracker().isReceivingSculkSignal();
    }

    default float getSignalStrength(float partialTicks) {
        return this.getSculkSignalTracker().getSignalStrength(partialTicks);
    }
}
