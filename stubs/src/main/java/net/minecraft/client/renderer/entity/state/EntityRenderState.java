// Stand-in for Minecraft's EntityRenderState, written for this project: only what the mod calls.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x, y, z;
    public float ageInTicks;
    public int lightCoords = 0xF000F0;
}
