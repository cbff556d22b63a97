// Stand-in for Minecraft's EquipmentAsset, written for this project: only what the mod calls.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
