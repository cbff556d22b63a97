// Stand-in for Minecraft's AABB, written for this project: only what the mod calls.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) { minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2); maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2); }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public AABB inflate(double d) { return inflate(d, d, d); }
    public AABB inflate(double dx, double dy, double dz) { return new AABB(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz); }
    public boolean contains(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
    public boolean contains(Vec3 v) { return contains(v.x, v.y, v.z); }
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] t = {0, 1}; double[] f = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z}, lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) { if (f[i] < lo[i] || f[i] > hi[i]) return Optional.empty(); continue; }
            double a = (lo[i] - f[i]) / d[i], b = (hi[i] - f[i]) / d[i];
            t[0] = Math.max(t[0], Math.min(a, b)); t[1] = Math.min(t[1], Math.max(a, b));
        }
        return t[0] > t[1] || contains(from) ? Optional.empty() : Optional.of(from.add(to.subtract(from).scale(t[0])));
    }
}
