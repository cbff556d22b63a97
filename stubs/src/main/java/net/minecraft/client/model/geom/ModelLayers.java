// Stand-in for Minecraft's ModelLayers, written for this project: only the vanilla layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public class ModelLayers {
    public static final ModelLayerLocation COLD_PIG = main("cold_pig");
    public static final ModelLayerLocation COW = main("cow");
    public static final ModelLayerLocation OCELOT = main("ocelot");

    private static ModelLayerLocation main(String model) { return new ModelLayerLocation(Identifier.withDefaultNamespace(model), "main"); }
}
