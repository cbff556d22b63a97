// Stand-in for Minecraft's RenderPipeline, written for this project: only what the mod calls.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location) {}
