// Stand-in for Minecraft's SynchedEntityData, written for this project: values are kept by accessor; nothing is sent.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Object entity;
    private final Map<Integer, Object> values;

    private SynchedEntityData(Object entity, Map<Integer, Object> values) { this.entity = entity; this.values = values; }
    /**
     * No upper bound on ids here; the game rejects ids above 254.
     */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) { int id = 0; for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) if (ID_COUNTS.containsKey(c)) { id = ID_COUNTS.get(c) + 1; break; } id = Math.max(id, ID_COUNTS.getOrDefault(owner, -1) + 1); ID_COUNTS.put(owner, id); return serializer.createAccessor(id); }
    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) { if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Data value id not found: " + accessor.id()); return (T) values.get(accessor.id()); }
    /**
     * Only stores the value; the game also calls the entity's onSyncedDataUpdated when the value
     * changes.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) { get(accessor); values.put(accessor.id(), value); }

    public static class Builder {
        private final Object entity;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Object entity) { this.entity = entity; }
        public <T> Builder define(EntityDataAccessor<T> accessor, T value) { if (values.containsKey(accessor.id())) throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!"); values.put(accessor.id(), value); return this; }
        public SynchedEntityData build() { return new SynchedEntityData(entity, values); }
    }
}
