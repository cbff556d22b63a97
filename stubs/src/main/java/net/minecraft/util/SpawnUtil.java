// Stand-in for Minecraft's SpawnUtil, written for this project: only what the mod calls. The mob is placed on the given position, no spot is searched.
package net.minecraft.util;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnUtil {
    public static <T extends Mob> Optional<T> trySpawnMob(EntityType<T> type, EntitySpawnReason reason, ServerLevel level, BlockPos pos, int attempts, int range, int yOffset, Strategy strategy, boolean checkCollision) {
        T mob = type.create(level, reason);
        if (mob == null) return Optional.empty();
        mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(mob);
        return Optional.of(mob);
    }

    public interface Strategy {
        Strategy ON_TOP_OF_COLLIDER = new Strategy() { };
    }
}
