package net.jalleza.darkness.entities;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Small helper utility for mobs that carry Sculk Sensor behaviour.
 *
 * <p>{@link #getSignalSound()} returns the Sculk Sensor clicking
 * {@link SoundEvent} played when a signal is received.</p>
 */
public final class SculkSignalHelper {
    /**
     * Parsed once, then looked up in the registry on each call.
     */
    private static final Identifier SIGNAL_SOUND_ID = Identifier.parse("block.sculk_sensor.clicking");

    private SculkSignalHelper() {
    }

    /**
     * Can return null if the id is not in the sound registry. Callers skip playback in that case.
     */
    public static SoundEvent getSignalSound() {
        return BuiltInRegistries.SOUND_EVENT.getValue(SIGNAL_SOUND_ID);
    }
}
