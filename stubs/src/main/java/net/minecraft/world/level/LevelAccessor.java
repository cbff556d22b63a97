// Stand-in for Minecraft's LevelAccessor, written for this project: only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Every method here is abstract, so an implementation must supply scheduleTick and levelEvent,
 * which Minecraft gives default bodies.
 */
public interface LevelAccessor {
    BlockState getBlockState(BlockPos pos);
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    BlockEntity getBlockEntity(BlockPos pos);
    Holder<Biome> getBiome(BlockPos pos);
    Difficulty getDifficulty();
    RegistryAccess registryAccess();
    boolean isClientSide();
    void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch);
    void scheduleTick(BlockPos pos, Block block, int delay);
    void levelEvent(int type, BlockPos pos, int data);
}
