// Stand-in for Minecraft's DamageTypes, written for this project: only the vanilla damage types the mod and the stand-ins name, each registered under its vanilla id.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface DamageTypes {
    ResourceKey<DamageType> MOB_ATTACK = register("mob_attack", "mob");
    ResourceKey<DamageType> SONIC_BOOM = register("sonic_boom", "sonic_boom");

    private static ResourceKey<DamageType> register(String id, String msgId) { ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(id)); BuiltInRegistries.lookup(Registries.DAMAGE_TYPE).register(key.identifier(), new DamageType(msgId, 0.1F)); return key; }
}
