// Stand-in for NeoForge's RegisterSpecialModelRendererEvent, written for this project: only what the mod calls. The codecs are kept by id.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class RegisterSpecialModelRendererEvent extends Event {
    private final Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> renderers = new LinkedHashMap<>();

    public void register(Identifier id, MapCodec<? extends SpecialModelRenderer.Unbaked<?>> codec) { renderers.put(id, codec); }
    public Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> getRenderers() { return renderers; }
}
