// Stand-in for Minecraft's GameRules, written for this project: only what the mod calls.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final GameRule<Boolean> BLOCK_DROPS = new GameRule<>("block_drops", true);
    public static final GameRule<Boolean> SPAWN_WARDENS = new GameRule<>("spawn_wardens", true);
    private final Map<GameRule<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue()); }
    public <T> void set(GameRule<T> rule, T value) { values.put(rule, value); }
}
