// Stand-in for Minecraft's PathNavigation, written for this project: the last move asked for is kept; no path is found or followed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private Vec3 target;

    public boolean moveTo(double x, double y, double z, double speedModifier) { this.target = new Vec3(x, y, z); return true; }
    public Vec3 getTargetPos() { return target; }
    public boolean isDone() { return target == null; }
    public void stop() { target = null; }
}
