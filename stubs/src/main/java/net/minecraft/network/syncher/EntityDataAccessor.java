// Stand-in for Minecraft's EntityDataAccessor, written for this project: only what the mod calls.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
