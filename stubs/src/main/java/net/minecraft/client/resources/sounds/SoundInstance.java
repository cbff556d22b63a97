// Stand-in for Minecraft's SoundInstance, written for this project: only what the mod calls.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
