// Stand-in for Minecraft's AdvancementHolder, written for this project: only what the mod calls.
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Advancement value) {
}
