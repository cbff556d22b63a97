/*
 * Registers four mob effects under the mod's namespace in a deferred register. Each holder
 * resolves to its effect once the mob effect registry has fired, and each effect is built by its
 * class's no-argument constructor.
 */
package net.jalleza.darkness.init;

import net.jalleza.darkness.potions.LifestealEffect;
import net.jalleza.darkness.potions.MarkedEffect;
import net.jalleza.darkness.potions.ProtectedByChargedTotemEffect;
import net.jalleza.darkness.potions.ProtectedByCursedTotemEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Effects {
    /**
     * Other code should reach the effects through these holders, because calling get() before
     * registration has run fails.
     */
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "the_darkness_will_find_you");

    public static final DeferredHolder<MobEffect, MobEffect> MARKED = REGISTRY.register("marked", MarkedEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> PROTECTED_BY_CHARGED_TOTEM = REGISTRY.register("protected_by_charged_totem", ProtectedByChargedTotemEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> PROTECTED_BY_CURSED_TOTEM = REGISTRY.register("protected_by_cursed_totem", ProtectedByCursedTotemEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> LIFESTEAL = REGISTRY.register("lifesteal", LifestealEffect::new);
}
