// Stand-in for Minecraft's ColdPigModel, written for this project: only what the mod calls.
package net.minecraft.client.model.animal.pig;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class ColdPigModel extends EntityModel<LivingEntityRenderState> {
    public ColdPigModel(ModelPart root) { super(root); }
}
