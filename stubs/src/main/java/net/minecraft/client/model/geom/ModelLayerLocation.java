// Stand-in for Minecraft's ModelLayerLocation, written for this project: only what the mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {}
