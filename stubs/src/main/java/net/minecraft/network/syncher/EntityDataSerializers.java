// Stand-in for Minecraft's EntityDataSerializers, written for this project: only what the mod calls.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() { };
}
