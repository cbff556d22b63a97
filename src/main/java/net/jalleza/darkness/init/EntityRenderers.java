package net.jalleza.darkness.init;

import com.mojang.serialization.MapCodec;

import net.jalleza.darkness.entities.RitualSculkCatRenderer;
import net.jalleza.darkness.entities.RitualSculkCowRenderer;
import net.jalleza.darkness.entities.SculkPigRenderer;
import net.jalleza.darkness.entities.ShackledModel;
import net.jalleza.darkness.entities.ShackledRenderer;
import net.jalleza.darkness.entities.SpreaderModel;
import net.jalleza.darkness.entities.SpreaderRenderer;
import net.jalleza.darkness.entities.WretchedModel;
import net.jalleza.darkness.entities.WretchedRenderer;
import net.minecraft.client.renderer.special.ShieldSpecialRenderer;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;

public class EntityRenderers {

    /**
     * One renderer per entity type in Entities. The sculk cat and cow use the ritual renderers.
     */
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(Entities.SCULK_PIG.get(), SculkPigRenderer::new);
        event.registerEntityRenderer(Entities.SCULK_COW.get(), RitualSculkCowRenderer::new);
        event.registerEntityRenderer(Entities.SCULK_CAT.get(), RitualSculkCatRenderer::new);
        event.registerEntityRenderer(Entities.SHACKLED.get(), ShackledRenderer::new);
        event.registerEntityRenderer(Entities.SPREADER.get(), SpreaderRenderer::new);
        event.registerEntityRenderer(Entities.WRETCHED.get(), WretchedRenderer::new);
    }

    // The other three renderers bake vanilla layers, which the game registers itself.
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ShackledModel.LAYER_LOCATION, ShackledModel::createBodyLayer);
        event.registerLayerDefinition(SpreaderModel.LAYER_LOCATION, SpreaderModel::createBodyLayer);
        event.registerLayerDefinition(WretchedModel.LAYER_LOCATION, WretchedModel::createBodyLayer);
    }

    /**
     * The resonant shield is a ShieldItem, drawn by a special model renderer: the vanilla shield
     * renderer, under the mod's own id and codec: the game holds each codec under one id only.
     */
    public static void registerSpecialModelRenderers(RegisterSpecialModelRendererEvent event) {
        event.register(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "resonant_shield"), MapCodec.unit(new ShieldSpecialRenderer.Unbaked()));
    }
}
