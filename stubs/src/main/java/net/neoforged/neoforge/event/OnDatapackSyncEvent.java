// Stand-in for NeoForge's OnDatapackSyncEvent, written for this project: only what the mod calls. The recipe types to send are kept.
package net.neoforged.neoforge.event;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final PlayerList playerList;
    private final ServerPlayer player;
    private final Set<RecipeType<?>> recipeTypes = new LinkedHashSet<>();

    public OnDatapackSyncEvent(PlayerList playerList, ServerPlayer player) { this.playerList = playerList; this.player = player; }
    public PlayerList getPlayerList() { return playerList; }
    public ServerPlayer getPlayer() { return player; }
    public void sendRecipes(RecipeType<?>... types) { Collections.addAll(recipeTypes, types); }
    public Set<RecipeType<?>> getRecipeTypes() { return recipeTypes; }
}
