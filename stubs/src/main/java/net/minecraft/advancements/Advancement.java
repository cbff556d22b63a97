// Stand-in for Minecraft's Advancement, written for this project: only its criteria names, read from the mod's advancement files.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class Advancement {
    private final Set<String> criteria;

    public Advancement(Collection<String> criteria) { this.criteria = new LinkedHashSet<>(criteria); }
    public Set<String> criteria() { return criteria; }
}
