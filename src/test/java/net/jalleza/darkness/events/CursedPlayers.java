/*
 * Subclasses call player() or cursed() instead of joinPlayer, so the joined list knows every
 * player that leave() must remove. Advancements are looked up by name in the mod's namespace, and
 * award() completes one by granting all of its remaining criteria. with() limits a config override
 * to a runnable, and floor() and find() lay out and search blocks in squares and cubes around a
 * point.
 */
package net.jalleza.darkness.events;

import java.util.ArrayList;
import java.util.List;

import net.jalleza.darkness.ModTest;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.AfterEach;

/** Players joined by the curse tests, their advancements, config and blocks; the players leave after each test. */
abstract class CursedPlayers extends ModTest {
    private final List<ServerPlayer> joined = new ArrayList<>();

    ServerPlayer player(double x, double y, double z, String... advancements) {
        ServerPlayer player = joinPlayer(x, y, z);
        joined.add(player);
        // Advancements are granted in the order given, after the player has joined.
        for (String name : advancements) award(player, name);
        return player;
    }

    ServerPlayer cursed(double x, double y, double z) {
        return player(x, y, z, "there_is_no_way_back");
    }

    @AfterEach
    void leave() {
        // Each player is both discarded and taken off the server's player list, so it is gone from
        // the level and from the list in later tests.
        joined.forEach(player -> { player.discard(); HOST.server.getPlayerList().getPlayers().remove(player); });
    }

    static AdvancementHolder advancement(String name) {
        return HOST.server.getAdvancements().get(Identifier.parse("the_darkness_will_find_you:" + name));
    }

    static void award(ServerPlayer player, String name) {
        // Granting every remaining criterion completes the advancement whatever its criteria are
        // called; an advancement that is already done has none left to grant.
        for (String criterion : player.getAdvancements().getOrStartProgress(advancement(name)).getRemainingCriteria()) player.getAdvancements().award(advancement(name), criterion);
    }

    static boolean done(ServerPlayer player, String name) {
        return player.getAdvancements().getOrStartProgress(advancement(name)).isDone();
    }

    static <T> void with(ModConfigSpec.ConfigValue<T> value, T setting, Runnable body) {
        // The old value is put back in finally, even if the body throws.
        T old = value.get();
        value.set(setting);
        try { body.run(); } finally { value.set(old); }
    }

    /** A deepslate floor one below y, radius r around x, z. */
    static void floor(int x, int y, int z, int r) {
        // The square has side 2r + 1, so r 0 places a single block.
        for (int i = -r; i <= r; i++) for (int k = -r; k <= r; k++) level().setBlock(new BlockPos(x + i, y - 1, z + k), Blocks.DEEPSLATE.defaultBlockState(), 3);
    }

    static List<BlockPos> find(Block block, int x, int y, int z, int r) {
        List<BlockPos> found = new ArrayList<>();
        // Searches a cube of side 2r + 1 and returns the matches ordered by x offset, then y, then
        // z.
        for (int i = -r; i <= r; i++) for (int j = -r; j <= r; j++) for (int k = -r; k <= r; k++) if (level().getBlockState(new BlockPos(x + i, y + j, z + k)).is(block)) found.add(new BlockPos(x + i, y + j, z + k));
        return found;
    }
}
