// Stand-in for NeoForge's RegisterSpecialModelRendererEvent, written for this project: only what the mod calls. As in the game, each codec is kept under one id, vanilla's shield codec under minecraft:shield.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.special.ShieldSpecialRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class RegisterSpecialModelRendererEvent extends Event {
    private final BiMap<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> renderers = HashBiMap.create(Map.of(Identifier.withDefaultNamespace("shield"), ShieldSpecialRenderer.Unbaked.MAP_CODEC));

    public void register(Identifier id, MapCodec<? extends SpecialModelRenderer.Unbaked<?>> codec) { renderers.put(id, codec); }
    public Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> getRenderers() { return renderers; }
}
