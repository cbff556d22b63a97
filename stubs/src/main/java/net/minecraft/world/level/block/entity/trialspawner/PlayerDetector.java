// Stand-in for Minecraft's PlayerDetector, written for this project: only what the mod calls.
package net.minecraft.world.level.block.entity.trialspawner;

public interface PlayerDetector {
    PlayerDetector INCLUDING_CREATIVE_PLAYERS = new PlayerDetector() { };

    interface EntitySelector {
        EntitySelector SELECT_FROM_LEVEL = new EntitySelector() { };
    }
}
