// Stand-in for Minecraft's EntityTypes, written for this project: only the vanilla types the mod names, each registered under its vanilla id.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;

public class EntityTypes {
    public static final EntityType<Warden> WARDEN = register("warden", Warden::new, 0.9F, 2.9F);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", LightningBolt::new, 0.0F, 0.0F);
    public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F);

    private static <T extends Entity> EntityType<T> register(String id, EntityType.EntityFactory<T> factory, float width, float height) { return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(id), new EntityType<>(factory, width, height)); }
}
