// Stand-in for Minecraft's SubmitNodeCollector, written for this project: only what the mod calls. Submitted models are recorded, not drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    public final List<Submitted> models = new ArrayList<>();

    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int outlineColor, Object crumblingOverlay) { models.add(new Submitted(model, state, renderType, light, poseStack.last())); }

    public record Submitted(Model<?> model, Object state, RenderType renderType, int light, PoseStack.Pose pose) {}
}
