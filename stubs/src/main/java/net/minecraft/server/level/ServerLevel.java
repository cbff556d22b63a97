// Stand-in for Minecraft's ServerLevel, written for this project: only what the mod calls. Made with its server, it joins the server's levels.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    public final List<ParticleOptions> sentParticles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(false, dimension); this.server = server; server.addLevel(this); }
    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return this; }
    public RecipeManager recipeAccess() { return server.getRecipeManager(); }
    /**
     * Inhabited time and moon brightness are fixed at zero here, unlike the game.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(getDifficulty(), getDefaultClockTime(), 0L, 0.0F); }
    public boolean addFreshEntity(Entity entity) { if (entity instanceof ServerPlayer player && !server.getPlayerList().getPlayers().contains(player)) server.getPlayerList().getPlayers().add(player); return super.addFreshEntity(entity); }
    public List<ServerPlayer> players() { return entities.stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(e -> (ServerPlayer) e).toList(); }
    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) { return players().stream().filter(filter).toList(); }
    /**
     * Only records the type and returns 0; the game sends to nearby players and returns how many
     * received it.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) { sentParticles.add(type); return 0; }
}
