// Stand-in for Minecraft's HolderLookup, written for this project: only what the mod calls.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface HolderLookup {
    interface Provider {
        default <T> HolderSet.Named<T> getOrThrow(TagKey<T> tag) { return new HolderSet.Named<>(tag); }
    }
}
