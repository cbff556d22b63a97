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

/**
 * Placeholder geometry for Spreader, sized from its 0.65 by 1.6 block hitbox: a body, a head that
 * tilts back while casting and arms that swing while attacking.
 */
public class SpreaderModel extends EntityModel<SpreaderRenderState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "spreader"), "main");
    private final ModelPart head;
    private final ModelPart arms;

    public SpreaderModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.arms = root.getChild("arms");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The feet sit at y 24 and 16 units are one block: 20 units of body and 6 of head.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -20.0F, -3.0F, 10.0F, 20.0F, 6.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(32, 0).addBox(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.offset(0.0F, 4.0F, 0.0F));
        root.addOrReplaceChild("arms", CubeListBuilder.create().texOffs(0, 32).addBox(-7.0F, 0.0F, -2.0F, 14.0F, 10.0F, 4.0F), PartPose.offset(0.0F, 6.0F, 0.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(SpreaderRenderState state) {
        super.setupAnim(state);
        // Each part follows its own animation, so an attack and a cast can play at once.
        this.arms.xRot = -1.5F * ShackledModel.swing(state.attackState, state.ageInTicks, 500.0F);
        this.head.xRot = -0.8F * ShackledModel.swing(state.castState, state.ageInTicks, 1000.0F);
    }
}
