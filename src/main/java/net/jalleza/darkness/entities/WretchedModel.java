/*
 * Builds the Wretched model as one untextured-detail box: createBodyLayer defines the mesh and its
 * texture size, and the constructor receives the root baked from that layer, so both must describe
 * the same parts.
 */
package net.jalleza.darkness.entities;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * Placeholder geometry for Wretched: one body box the size of its 1.0 by 1.6 block hitbox.
 */
public class WretchedModel extends EntityModel<LivingEntityRenderState> {
    /**
     * Uses the same namespace as the Shackled and Spreader models, with its own "wretched" path.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "wretched"), "main");

    /**
     * Keeps no child parts, since nothing here is animated.
     */
    public WretchedModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The feet sit at y 24 and 16 units are one block.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-8.0F, -26.0F, -8.0F, 16.0F, 26.0F, 16.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
        // A 64 by 64 texture fits the box, whose unwrapped faces need 2 × (16 + 16) = 64 by 16 +
        // 26 = 42 pixels from offset 0, 0.
        return LayerDefinition.create(mesh, 64, 64);
    }
}
