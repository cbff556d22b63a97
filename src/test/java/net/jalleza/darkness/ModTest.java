package net.jalleza.darkness;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInHost;

/**
 * Base of the tests: the mod is booted once through the start's own code, and each test then acts
 * in the overworld as a player would.
 */
public abstract class ModTest {
    protected static final StandInHost HOST = StandInHost.get();

    protected static ServerLevel level() {
        return HOST.overworld;
    }

    /** A new player joined to the overworld at the given spot. */
    protected static ServerPlayer joinPlayer(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level(), "Player" + level().players().size());
        player.setPos(x, y, z);
        level().addFreshEntity(player);
        return player;
    }
}
