package net.jalleza.darkness.events;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Starts the curse: a sculk mob hearing a vibration the player caused, or a curse_triggers mob
 * hitting the player, grants there_is_no_way_back.
 */
public class PlayerTriggeredVibrationEvents {
    private static final Identifier CURSE_TRIGGERED_ADVANCEMENT = Identifier.parse("the_darkness_will_find_you:there_is_no_way_back");

    /**
     * The callers hand both events in directly, so there is nothing to register.
     */
    public static void init() {
    }

    public static void onPlayerTriggeredVibration(ServerPlayer player) {
        awardCurseTriggered(player);
    }

    public static void onPlayerAttackedBySculkMob(ServerPlayer player) {
        awardCurseTriggered(player);
    }

    private static void awardCurseTriggered(ServerPlayer player) {
        AdvancementHolder advancement = player.level().getServer().getAdvancements().get(CURSE_TRIGGERED_ADVANCEMENT);
        // If the advancement is not loaded, nothing is granted.
        if (advancement == null) {
            return;
        }

        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
        // A granted advancement has no criteria left, so later events change nothing.
        for (String criteria : progress.getRemainingCriteria()) {
            player.getAdvancements().award(advancement, criteria);
        }
    }
}
