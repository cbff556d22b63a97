// Stand-in for Minecraft's GameEvent, written for this project: only what the mod calls.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public record GameEvent(int notificationRadius) {
    public static final Holder.Reference<GameEvent> SHRIEK = register("shriek");

    /**
     * Gives every event radius 16; Minecraft registers shriek with 32.
     */
    private static Holder.Reference<GameEvent> register(String id) { return BuiltInRegistries.lookup(Registries.GAME_EVENT).register(Identifier.withDefaultNamespace(id), new GameEvent(16)); }

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity sourceEntity) { return new Context(sourceEntity, null); }
        public static Context of(BlockState affectedState) { return new Context(null, affectedState); }
        public static Context of(Entity sourceEntity, BlockState affectedState) { return new Context(sourceEntity, affectedState); }
    }
}
