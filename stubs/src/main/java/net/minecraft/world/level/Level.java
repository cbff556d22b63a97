// Stand-in for Minecraft's Level, written for this project: only what the mod calls. Blocks, block entities and entities are kept by position.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.create();
    private final GameRules gameRules = new GameRules();
    private final FuelValues fuelValues = new FuelValues();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private long gameTime, dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private Holder<Biome> biome = Holder.direct(new Biome());
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    protected Level(boolean clientSide, ResourceKey<Level> dimension) { this.clientSide = clientSide; this.dimension = dimension; }
    public boolean isClientSide() { return clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public RandomSource getRandom() { return random; }
    /**
     * Always null, even for a server-side level, where the game returns the server.
     */
    public MinecraftServer getServer() { return null; }
    public GameRules getGameRules() { return gameRules; }
    public FuelValues fuelValues() { return fuelValues; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public DamageSources damageSources() { return new DamageSources(registryAccess); }
    public long getGameTime() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }
    public long getDefaultClockTime() { return dayTime; }
    public void setDefaultClockTime(long dayTime) { this.dayTime = dayTime; }
    public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    /**
     * Ignores the position and gives one biome everywhere, where the game looks the biome up by
     * position.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    public void setBiome(Holder<Biome> biome) { this.biome = biome; }

    public BlockState getBlockState(BlockPos pos) { return blockStates.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Flags are ignored and this always returns true with no neighbour updates, where the game
     * returns false when nothing changed.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (state.isAir()) blockStates.remove(pos); else blockStates.put(pos, state);
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && !state.is(old.getBlock())) removeBlockEntity(pos);
        else if (existing != null) existing.setBlockState(state);
        if (state.getBlock() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) { BlockEntity created = entityBlock.newBlockEntity(pos, state); if (created != null) setBlockEntity(created); }
        return true;
    }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void setBlockEntity(BlockEntity blockEntity) { blockEntity.setLevel(this); blockEntity.clearRemoved(); BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity); if (old != null && old != blockEntity) old.setRemoved(); }
    public void removeBlockEntity(BlockPos pos) { BlockEntity old = blockEntities.remove(pos); if (old != null) old.setRemoved(); }

    public boolean addFreshEntity(Entity entity) { entity.setLevel(this); entities.add(entity); return true; }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    /**
     * Checks only the entity's position against the box, not whether its bounding box intersects
     * the box as in the game.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) { List<T> found = new ArrayList<>(); for (Entity e : List.copyOf(entities)) if (type.isInstance(e) && !e.isRemoved() && box.contains(e.getX(), e.getY(), e.getZ()) && filter.test(type.cast(e))) found.add(type.cast(e)); return found; }
    public List<? extends Player> players() { return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList(); }
    public Player getNearestPlayer(Entity entity, double distance) { Player nearest = null; for (Player p : players()) { double d = p.distanceToSqr(entity); if ((distance < 0 || d < distance * distance) && (nearest == null || d < nearest.distanceToSqr(entity))) nearest = p; } return nearest; }

    /**
     * Only records the sound in playedSounds; nothing is played or sent.
     */
    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) { playedSounds.add(sound); }
    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) { playedSounds.add(sound); }
    /**
     * Empty, so entity events, scheduled ticks, level events and game events are dropped, which
     * the game sends or queues.
     */
    public void broadcastEntityEvent(Entity entity, byte event) { }
    public void scheduleTick(BlockPos pos, Block block, int delay) { }
    public void levelEvent(int type, BlockPos pos, int data) { }
    public void gameEvent(Holder<GameEvent> gameEvent, BlockPos pos, GameEvent.Context context) { }
}
