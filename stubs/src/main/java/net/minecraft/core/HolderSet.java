// Stand-in for Minecraft's HolderSet, written for this project: only what the mod calls.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    boolean contains(Holder<T> holder);

    record Named<T>(TagKey<T> key) implements HolderSet<T> {
        public boolean contains(Holder<T> holder) { return holder.is(key); }
    }
}
