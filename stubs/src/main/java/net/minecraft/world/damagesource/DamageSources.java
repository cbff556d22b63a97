// Stand-in for Minecraft's DamageSources, written for this project: only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /**
     * Ignores the argument; types come from the built-in registry, not Minecraft's data-driven
     * world registry.
     */
    public DamageSources(RegistryAccess registryAccess) { }
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(BuiltInRegistries.lookup(Registries.DAMAGE_TYPE).getOrThrow(key), direct, causing); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }
    public DamageSource sonicBoom(Entity attacker) { return source(DamageTypes.SONIC_BOOM, attacker, attacker); }
}
