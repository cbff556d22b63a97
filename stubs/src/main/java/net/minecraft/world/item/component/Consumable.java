// Stand-in for Minecraft's Consumable, written for this project: only what the item stand-ins read.
package net.minecraft.world.item.component;

import net.minecraft.world.item.ItemUseAnimation;

public record Consumable(float consumeSeconds, ItemUseAnimation animation) {
}
