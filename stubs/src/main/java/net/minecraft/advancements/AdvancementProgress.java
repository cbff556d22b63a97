// Stand-in for Minecraft's AdvancementProgress, written for this project: only what the mod calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
    private final Map<String, Boolean> criteria = new LinkedHashMap<>();

    public AdvancementProgress(Advancement advancement) { advancement.criteria().forEach(name -> criteria.put(name, false)); }
    /**
     * Every criterion is needed here; Minecraft instead tests the advancement's requirement
     * groups, where any one criterion of a group can suffice.
     */
    public boolean isDone() { return !criteria.isEmpty() && !criteria.containsValue(false); }
    public boolean grantProgress(String criterion) { return criteria.replace(criterion, false, true); }
    public Iterable<String> getRemainingCriteria() { return names(false); }
    private List<String> names(boolean done) { List<String> names = new ArrayList<>(); criteria.forEach((name, value) -> { if (value == done) names.add(name); }); return names; }
}
