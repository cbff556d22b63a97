package net.jalleza.darkness.entities;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.AnimationState;

/**
 * Placeholder geometry for Shackled, sized from its 0.8 by 2.75 block hitbox: a body box and arms
 * that rise while the attack animation runs.
 */
public class ShackledModel extends EntityModel<ShackledRenderState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "shackled"), "main");
    private final ModelPart arms;

    public ShackledModel(ModelPart root) {
        super(root);
        this.arms = root.getChild("arms");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The feet sit at y 24 and 16 units are one block, so the body is 44 units tall.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -44.0F, -4.0F, 12.0F, 44.0F, 8.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
        root.addOrReplaceChild("arms", CubeListBuilder.create().texOffs(40, 0).addBox(-8.0F, 0.0F, -2.0F, 16.0F, 20.0F, 4.0F), PartPose.offset(0.0F, -16.0F, 0.0F));
        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public void setupAnim(ShackledRenderState state) {
        super.setupAnim(state);
        // The wind-up before the delayed hit is 10 ticks (500 ms).
        this.arms.xRot = -1.5F * swing(state.attackState, state.ageInTicks, 500.0F);
    }

    // 0 outside the animation, rising to 1 halfway through it and back to 0 at its end.
    static float swing(AnimationState animation, float ageInTicks, float millis) {
        if (!animation.isStarted())
            return 0.0F;
        float progress = animation.getTimeInMillis(ageInTicks) / millis;
        return progress >= 1.0F ? 0.0F : (float) Math.sin(progress * Math.PI);
    }
}
