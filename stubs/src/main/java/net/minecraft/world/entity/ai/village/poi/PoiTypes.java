// Stand-in for Minecraft's PoiTypes, written for this project: only what the mod calls.
package net.minecraft.world.entity.ai.village.poi;

public class PoiTypes {
}
