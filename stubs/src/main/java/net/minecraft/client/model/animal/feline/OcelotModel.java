// Stand-in for Minecraft's OcelotModel, written for this project: only what the mod calls.
package net.minecraft.client.model.animal.feline;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.FelineRenderState;

public class OcelotModel extends EntityModel<FelineRenderState> {
    public OcelotModel(ModelPart root) { super(root); }
}
