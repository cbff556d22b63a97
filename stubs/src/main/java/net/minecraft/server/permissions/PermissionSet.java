// Stand-in for Minecraft's PermissionSet, written for this project: only what the mod calls.
package net.minecraft.server.permissions;

public interface PermissionSet {
    PermissionSet NO_PERMISSIONS = new PermissionSet() { };
    PermissionSet ALL_PERMISSIONS = new PermissionSet() { };
}
