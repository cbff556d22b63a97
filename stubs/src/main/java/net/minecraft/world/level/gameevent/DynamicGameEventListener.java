// Stand-in for Minecraft's DynamicGameEventListener, written for this project: only what the mod calls.
package net.minecraft.world.level.gameevent;

import net.minecraft.server.level.ServerLevel;

public class DynamicGameEventListener<T extends GameEventListener> {
    private final T listener;

    public DynamicGameEventListener(T listener) { this.listener = listener; }
    public T getListener() { return listener; }
    public void add(ServerLevel level) { }
    public void remove(ServerLevel level) { }
    public void move(ServerLevel level) { }
}
