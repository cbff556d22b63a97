// Stand-in for Minecraft's PlayerAdvancements, written for this project: only what the mod calls. Progress is kept per advancement; no criteria trigger.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }
    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) { return progress.computeIfAbsent(advancement, holder -> new AdvancementProgress(holder.value())); }
    public boolean award(AdvancementHolder advancement, String criterion) { return getOrStartProgress(advancement).grantProgress(criterion); }
}
