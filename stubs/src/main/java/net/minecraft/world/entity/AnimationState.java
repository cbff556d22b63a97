// Stand-in for Minecraft's AnimationState, written for this project: only what the mod calls.
package net.minecraft.world.entity;

public class AnimationState {
    private int startTick = Integer.MIN_VALUE;

    public void start(int tickCount) { startTick = tickCount; }
    public void stop() { startTick = Integer.MIN_VALUE; }
    public void copyFrom(AnimationState other) { startTick = other.startTick; }
    public long getTimeInMillis(float ageInTicks) { return (long) ((ageInTicks - startTick) * 50.0F); }
    public boolean isStarted() { return startTick != Integer.MIN_VALUE; }
}
