// Stand-in for Minecraft's ModelPart, written for this project: only what the mod calls.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Holds no cubes, so nothing is drawn, unlike the game's part, which keeps and renders its cubes.
 */
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(Map<String, ModelPart> children) { this.children = children; }
    public ModelPart getChild(String name) { ModelPart child = children.get(name); if (child == null) throw new NoSuchElementException("Can't find part " + name); return child; }
    public void setInitialPose(PartPose pose) { initialPose = pose; loadPose(pose); }
    public void loadPose(PartPose pose) { x = pose.x(); y = pose.y(); z = pose.z(); xRot = pose.xRot(); yRot = pose.yRot(); zRot = pose.zRot(); }
    public void resetPose() { loadPose(initialPose); }
    public List<ModelPart> getAllParts() { List<ModelPart> parts = new ArrayList<>(List.of(this)); children.values().forEach(child -> parts.addAll(child.getAllParts())); return parts; }
}
