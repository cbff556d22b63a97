// Stand-in for Minecraft's Items, written for this project: only the constants the mod names, each registered under its vanilla id.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
    /**
     * Block entries such as deepslate, iron block and sculk are plain Items here, with no block to
     * place, where the game registers them as BlockItems.
     */
    public static final Item COBBLED_DEEPSLATE = register("cobbled_deepslate", new Item.Properties());
    public static final Item COMPASS = register("compass", new Item.Properties());
    public static final Item DEEPSLATE = register("deepslate", new Item.Properties());
    public static final Item DEEPSLATE_TILES = register("deepslate_tiles", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item DISC_FRAGMENT_5 = register("disc_fragment_5", new Item.Properties());
    public static final Item ECHO_SHARD = register("echo_shard", new Item.Properties());
    public static final Item EMERALD = register("emerald", new Item.Properties());
    public static final Item IRON_BLOCK = register("iron_block", new Item.Properties());
    public static final Item MUSIC_DISC_13 = register("music_disc_13", new Item.Properties().stacksTo(1));
    /**
     * Netherite entries get only durability here, while the game's also resist fire and carry tool
     * or armour properties.
     */
    public static final Item NETHERITE_SWORD = register("netherite_sword", new Item.Properties().durability(2031));
    public static final Item NETHERITE_SPEAR = register("netherite_spear", new Item.Properties().durability(2031));
    public static final Item NETHERITE_SHOVEL = register("netherite_shovel", new Item.Properties().durability(2031));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item.Properties().durability(2031));
    public static final Item NETHERITE_AXE = register("netherite_axe", new Item.Properties().durability(2031));
    public static final Item NETHERITE_HOE = register("netherite_hoe", new Item.Properties().durability(2031));
    public static final Item NETHERITE_HELMET = register("netherite_helmet", new Item.Properties().durability(407));
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", new Item.Properties().durability(592));
    public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", new Item.Properties().durability(555));
    public static final Item NETHERITE_BOOTS = register("netherite_boots", new Item.Properties().durability(481));
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template", new Item.Properties());
    public static final Item OAK_PLANKS = register("oak_planks", new Item.Properties());
    public static final Item RECOVERY_COMPASS = register("recovery_compass", new Item.Properties());
    public static final Item SCULK = register("sculk", new Item.Properties());
    public static final Item SCULK_CATALYST = register("sculk_catalyst", new Item.Properties());
    public static final Item SCULK_SENSOR = register("sculk_sensor", new Item.Properties());
    public static final Item SCULK_SHRIEKER = register("sculk_shrieker", new Item.Properties());
    public static final Item STICK = register("stick", new Item.Properties());
    public static final Item TRIAL_KEY = register("trial_key", new Item.Properties());
    public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties().craftRemainder(BUCKET).stacksTo(1));

    private static Item register(String id, Item.Properties properties) { Identifier key = Identifier.withDefaultNamespace(id); return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(ResourceKey.create(Registries.ITEM, key)))); }
}
