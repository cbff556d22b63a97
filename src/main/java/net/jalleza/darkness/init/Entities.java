/*
 * Registers the mod's six entity types under its namespace and supplies each one's attribute set.
 * Each public holder is created through the private register helper, which defers building the
 * type until the registry fires. registerAttributes then reads the built types through those
 * holders and pairs each with its class's attribute builder. Five types are monsters and one is a
 * creature.
 */
package net.jalleza.darkness.init;

import net.jalleza.darkness.entities.SculkCatEntity;
import net.jalleza.darkness.entities.SculkCowEntity;
import net.jalleza.darkness.entities.SculkPigEntity;
import net.jalleza.darkness.entities.ShackledEntity;
import net.jalleza.darkness.entities.SpreaderEntity;
import net.jalleza.darkness.entities.WretchedEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Entities {
    /**
     * This namespace must match the one the helper puts into each key, or a built type's key would
     * differ from the id it is registered under.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "the_darkness_will_find_you");

    /**
     * All six builders share tracking range 64 and update interval 3. sized takes width and then
     * height in blocks, so the pig's box is 0.9 wide and 0.9 tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SculkPigEntity>> SCULK_PIG = register("sculk_pig",
            EntityType.Builder.of(SculkPigEntity::new, MobCategory.MONSTER)
                    .clientTrackingRange(64)
                    .updateInterval(3)
                    .sized(0.9f, 0.9f));

    public static final DeferredHolder<EntityType<?>, EntityType<SculkCowEntity>> SCULK_COW = register("sculk_cow",
            EntityType.Builder.of(SculkCowEntity::new, MobCategory.MONSTER)
                    .clientTrackingRange(64)
                    .updateInterval(3)
                    .sized(0.9f, 1.4f));

    public static final DeferredHolder<EntityType<?>, EntityType<SculkCatEntity>> SCULK_CAT = register("sculk_cat",
            EntityType.Builder.of(SculkCatEntity::new, MobCategory.MONSTER)
                    .clientTrackingRange(64)
                    .updateInterval(3)
                    .sized(0.6f, 0.7f));

    public static final DeferredHolder<EntityType<?>, EntityType<ShackledEntity>> SHACKLED = register("shackled",
            EntityType.Builder.of(ShackledEntity::new, MobCategory.MONSTER)
                    .clientTrackingRange(64)
                    .updateInterval(3)
                    .sized(0.8f, 2.75f));

    public static final DeferredHolder<EntityType<?>, EntityType<SpreaderEntity>> SPREADER = register("spreader",
            EntityType.Builder.of(SpreaderEntity::new, MobCategory.MONSTER)
                    .clientTrackingRange(64)
                    .updateInterval(3)
                    .sized(0.65f, 1.6f));

    /**
     * This is the only CREATURE type, and the rest are MONSTER; the category decides which spawn
     * cap counts the entity.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WretchedEntity>> WRETCHED = register("wretched",
            EntityType.Builder.of(WretchedEntity::new, MobCategory.CREATURE)
                    .clientTrackingRange(64)
                    .updateInterval(3)
                    .sized(1.0f, 1.6f));

    /**
     * Builds the type inside the supplier, so the builder only becomes an EntityType when the
     * registry runs. The key passed to build gives the type its id, so "shackled" becomes
     * the_darkness_will_find_you:shackled.
     */
    private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("the_darkness_will_find_you", registryname));
        return REGISTRY.register(registryname, () -> entityTypeBuilder.build(key));
    }

    /**
     * Calls get() on the holders, so it must run after entity types are registered. Each type
     * needs exactly one put here, and a type left out would have no attribute map.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(SCULK_PIG.get(), SculkPigEntity.createAttributes().build());
        event.put(SCULK_COW.get(), SculkCowEntity.createAttributes().build());
        event.put(SCULK_CAT.get(), SculkCatEntity.createAttributes().build());

        event.put(SHACKLED.get(), ShackledEntity.createAttributes().build());
        event.put(SPREADER.get(), SpreaderEntity.createAttributes().build());
        event.put(WRETCHED.get(), WretchedEntity.createAttributes().build());
    }
}
