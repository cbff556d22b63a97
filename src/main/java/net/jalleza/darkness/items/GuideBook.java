/*
 * Opens a guide book screen on the player's client and sends four flags saying which of the mod's
 * advancements the player has reached. On the server, use looks up each advancement by id and
 * reads the player's progress. Three flags need the whole advancement done, while the infestation
 * flag is set once any one of its listed criteria is complete. ModNetworking.openGuideBook carries
 * the resulting OpenGuideBookPayload.
 */
package net.jalleza.darkness.items;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.network.ModNetworking;
import net.jalleza.darkness.network.OpenGuideBookPayload;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class GuideBook extends Item {
    private static final Identifier TOTEMS_ADVANCEMENT = Identifier.parse("the_darkness_will_find_you:temporary_protection");
    private static final Identifier TRADING_ADVANCEMENT = Identifier.parse("the_darkness_will_find_you:trading_time");
    private static final Identifier INFESTATION_FIGHTER_ADVANCEMENT = Identifier.parse("the_darkness_will_find_you:infestation_fighter");
    private static final Identifier ANCIENT_ADVANCEMENT = Identifier.parse("the_darkness_will_find_you:darker_than_darkness");
    /**
     * Criterion names inside the infestation advancement; completing any one of them is enough to
     * unlock that section.
     */
    private static final String[] INFESTATION_FIGHTER_CRITERIA = {
            "the_darkness_will_find_you:sculk_cat",
            "the_darkness_will_find_you:sculk_cow",
            "the_darkness_will_find_you:sculk_pig",
            "the_darkness_will_find_you:shackled",
            "the_darkness_will_find_you:spreader",
            "the_darkness_will_find_you:wretched"
    };

    public GuideBook(Properties properties) {
        super(properties.stacksTo(1).rarity(Rarity.UNCOMMON));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (player instanceof ServerPlayer serverPlayer) {
            // The four flags are positional, so their order has to match the constructor of
            // OpenGuideBookPayload.
            ModNetworking.openGuideBook(serverPlayer,
                    new OpenGuideBookPayload(
                            hasAdvancement(serverPlayer, TOTEMS_ADVANCEMENT),
                            hasAdvancement(serverPlayer, TRADING_ADVANCEMENT),
                            hasAnyCompletedCriterion(serverPlayer, INFESTATION_FIGHTER_ADVANCEMENT, INFESTATION_FIGHTER_CRITERIA),
                            hasAdvancement(serverPlayer, ANCIENT_ADVANCEMENT)
                    )
            );
            player.awardStat(Stats.ITEM_USED.get(this));
        }
        // Returned on both sides; the client side only reports the use and sends nothing.
        return InteractionResult.CONSUME;
    }

    private static boolean hasAdvancement(ServerPlayer player, Identifier advancementId) {
        MinecraftServer server = player.level().getServer();
        if (server == null) return false;

        AdvancementHolder advancement = server.getAdvancements().get(advancementId);
        // An id that the loaded data lacks is logged and treated as not earned, rather than
        // failing the whole use.
        if (advancement == null) {
            TDWFYMod.LOGGER.warn("Missing advancement {} for guide book", advancementId);
            return false;
        }

        // getOrStartProgress gives a progress entry even for an advancement the player has never
        // touched, so isDone can be read directly.
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
        return progress.isDone();
    }

    private static boolean hasAnyCompletedCriterion(ServerPlayer player, Identifier advancementId, String[] criteria) {
        MinecraftServer server = player.level().getServer();
        if (server == null) return false;

        AdvancementHolder advancement = server.getAdvancements().get(advancementId);
        if (advancement == null) {
            TDWFYMod.LOGGER.warn("Missing advancement {} for guide book", advancementId);
            return false;
        }

        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
        // Returns true at the first criterion that is no longer remaining. An empty list, or one
        // where all listed criteria are still remaining, gives false.
        for (String criterion : criteria) {
            if (!isRemaining(progress, criterion)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isRemaining(AdvancementProgress progress, String criterion) {
        // A plain linear scan with string equality over the remaining criterion names.
        for (String remainingCriterion : progress.getRemainingCriteria()) {
            if (remainingCriterion.equals(criterion)) {
                return true;
            }
        }
        return false;
    }
}
