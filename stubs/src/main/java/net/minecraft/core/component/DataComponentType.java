// Stand-in for Minecraft's DataComponentType, written for this project: only what the mod calls.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
