// Stand-in for Minecraft's ItemCooldowns, written for this project: only what the mod and the stand-ins call.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public boolean isOnCooldown(ItemStack stack) { return cooldowns.containsKey(stack.getItem()); }
    public void addCooldown(ItemStack stack, int ticks) { if (ticks > 0) cooldowns.put(stack.getItem(), ticks); else cooldowns.remove(stack.getItem()); }
    public void tick() { cooldowns.replaceAll((item, ticks) -> ticks - 1); cooldowns.values().removeIf(ticks -> ticks <= 0); }
}
