// Stand-in for Minecraft's TrimMaterial, written for this project: only what the mod calls.
package net.minecraft.world.item.equipment.trim;

public class TrimMaterial {
}
