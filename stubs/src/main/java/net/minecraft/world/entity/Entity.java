// Stand-in for Minecraft's Entity, written for this project: only what the mod calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float xRot, yRot;
    public float xRotO, yRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private final UUID uuid = UUID.randomUUID();
    private boolean removed, silent, invulnerable;
    private final Set<String> tags = new HashSet<>();
    public int tickCount;
    public boolean hurtMarked;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this); defineSynchedData(builder); entityData = builder.build(); }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public SynchedEntityData getEntityData() { return entityData; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getEyeY() { return y + getEyeHeight(); }
    /**
     * Always 85% of height; Minecraft lets a type set its own eye height.
     */
    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    public float getBbHeight() { return type.getHeight(); }
    public float getBbWidth() { return type.getWidth(); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    /**
     * Adds the offset without collision or block effects, unlike Minecraft.
     */
    public void move(MoverType type, Vec3 movement) { setPos(x + movement.x, y + movement.y, z + movement.z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void push(double dx, double dy, double dz) { deltaMovement = deltaMovement.add(dx, dy, dz); }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setYHeadRot(float yHeadRot) {}
    /**
     * Ignores partialTick; Minecraft interpolates between previous and current rotation.
     */
    public Vec3 getViewVector(float partialTick) { return calculateViewVector(xRot, yRot); }
    public Vec3 calculateViewVector(float xRot, float yRot) { float f = xRot * (float) (Math.PI / 180.0), g = -yRot * (float) (Math.PI / 180.0); return new Vec3(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f)); }
    public AABB getBoundingBox() { double w = getBbWidth() / 2.0; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public boolean isPickable() { return false; }
    public boolean isSpectator() { return false; }
    public double distanceToSqr(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public boolean isRemoved() { return removed; }
    /**
     * Only sets the flag; Minecraft also records a removal reason and tells the level's entity
     * callback.
     */
    public void discard() { removed = true; }
    public boolean isAlive() { return !removed; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    /**
     * No cap here; Minecraft refuses new tags once an entity has 1024.
     */
    public boolean addTag(String tag) { return tags.add(tag); }
    public Set<String> entityTags() { return tags; }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    /**
     * Plays at the block position; Minecraft uses the entity's exact coordinates.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { if (!silent) level.playSound(null, blockPosition(), sound, getSoundSource(), volume, pitch); }
    public void playSound(SoundEvent sound) { playSound(sound, 1.0F, 1.0F); }
    protected void playStepSound(BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {}
    public boolean dampensVibrations() { return false; }
    public void updateDynamicGameEventListener(BiConsumer<DynamicGameEventListener<?>, ServerLevel> callback) {}
    public void handleEntityEvent(byte id) {}
    /**
     * Only counts the tick; Minecraft's tick runs baseTick with fire, air and portal logic.
     */
    public void tick() { tickCount++; }
    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);
    public boolean hurt(DamageSource source, float amount) { return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount); }
}
