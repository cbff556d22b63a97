// Stand-in for Minecraft's MouseButtonEvent, written for this project: only what the mod calls.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {}
