/*
 * Declares the mod's items in one deferred item register: standalone items, ingots that double as
 * armor-trim materials, a shield, sculk and ancient tool and armor sets, spawn eggs and block
 * items. Each static field holds a handle whose factory lambda runs only when the register fires.
 * Reading the handle before then fails. Factories that call other handles (`SCULK_INGOT`, the
 * `Entities` types, the `ModBlocks` blocks) depend on those entries existing by the time they run.
 * Most factories build their own `Item.Properties` and stamp the registry id into them with
 * `setId`, because the item constructor reads that id.
 */
package net.jalleza.darkness.init;

import java.util.List;
import java.util.Optional;

import net.jalleza.darkness.items.AcceptanceTome;
import net.jalleza.darkness.items.AncientArmorMaterials;
import net.jalleza.darkness.items.AncientIngot;
import net.jalleza.darkness.items.AncientSword;
import net.jalleza.darkness.items.AncientToolMaterials;
import net.jalleza.darkness.items.AncientUpgradeSmithingTemplate;
import net.jalleza.darkness.items.AwakeningTome;
import net.jalleza.darkness.items.BurnedTotemOfDarkness;
import net.jalleza.darkness.items.ChargedTotemOfDarkness;
import net.jalleza.darkness.items.CursedApple;
import net.jalleza.darkness.items.CursedTotem;
import net.jalleza.darkness.items.DeepKey;
import net.jalleza.darkness.items.EchoesTome;
import net.jalleza.darkness.items.FrostTome;
import net.jalleza.darkness.items.GuideBook;
import net.jalleza.darkness.items.ResonantShieldItem;
import net.jalleza.darkness.items.SculkArmorMaterials;
import net.jalleza.darkness.items.SculkToolMaterials;
import net.jalleza.darkness.items.TotemOfDarkness;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
  /**
   * Namespace shared by every entry below, so an entry named "cursed_apple" gets the id
   * the_darkness_will_find_you:cursed_apple. It must be initialised before the fields that follow,
   * which Java's top-down static order guarantees.
   */
  public static final DeferredRegister.Items REGISTRY =
      DeferredRegister.createItems("the_darkness_will_find_you");
  /**
   * Key only, not a trim material; `trimMaterial(ANCIENT_TRIM_MATERIAL)` on the ancient ingot
   * points at whatever data entry carries this id, so that entry must be supplied by data for the
   * ingot to work in a smithing table.
   */
  private static final ResourceKey<net.minecraft.world.item.equipment.trim.TrimMaterial> ANCIENT_TRIM_MATERIAL =
      ResourceKey.create(
          Registries.TRIM_MATERIAL,
          Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "ancient"));
  /**
   * Same pattern for the sculk ingot: the key names a data-driven trim material, and a mismatch
   * with the data file leaves the ingot without a trim to apply.
   */
  private static final ResourceKey<net.minecraft.world.item.equipment.trim.TrimMaterial> SCULK_TRIM_MATERIAL =
      ResourceKey.create(
          Registries.TRIM_MATERIAL,
          Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "sculk"));

  /**
   * The `id` passed to the factory is the full namespaced id of "cursed_apple". Wrapping it in an
   * item `ResourceKey` via `setId` is what lets the item construct.
   */
  public static final DeferredItem<Item> CURSED_APPLE =
      REGISTRY.register(
          "cursed_apple",
          id -> new CursedApple(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> CURSED_TOTEM =
      REGISTRY.register(
          "cursed_totem",
          id -> new CursedTotem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> TOTEM_OF_DARKNESS =
      REGISTRY.register(
          "totem_of_darkness",
          id -> new TotemOfDarkness(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> CHARGED_TOTEM_OF_DARKNESS =
      REGISTRY.register(
          "charged_totem_of_darkness",
          id -> new ChargedTotemOfDarkness(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> BURNED_TOTEM_OF_DARKNESS =
      REGISTRY.register(
          "burned_totem_of_darkness",
          id ->
              new BurnedTotemOfDarkness(
                  new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> DEEP_KEY =
      REGISTRY.register(
          "deep_key",
          id -> new DeepKey(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  /**
   * Plain `Item` with default properties and no custom behaviour class, unlike the tomes below.
   */
  public static final DeferredItem<Item> CURSED_BOOK =
      REGISTRY.register("cursed_book",
          id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> ACCEPTANCE_TOME =
      REGISTRY.register(
          "acceptance_tome",
          id -> new AcceptanceTome(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> FROST_TOME =
      REGISTRY.register(
          "frost_tome",
          id -> new FrostTome(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> ECHOES_TOME =
      REGISTRY.register(
          "echoes_tome",
          id -> new EchoesTome(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> AWAKENING_TOME =
      REGISTRY.register(
          "awakening_tome",
          id -> new AwakeningTome(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  public static final DeferredItem<Item> GUIDE_BOOK =
      REGISTRY.register(
          "guide_book",
          id -> new GuideBook(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  /**
   * `AncientIngot` receives properties that already carry the trim-material link, so any behaviour
   * it adds keeps that link.
   */
  public static final DeferredItem<Item> ANCIENT_INGOT =
      REGISTRY.register(
          "ancient_ingot",
          id ->
              new AncientIngot(
                  new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).trimMaterial(ANCIENT_TRIM_MATERIAL)));

  /**
   * Unlike the ancient ingot, the sculk ingot is a plain `Item`. It is also the repair material
   * for the resonant shield, so it must stay registered before that shield.
   */
  public static final DeferredItem<Item> SCULK_INGOT =
      REGISTRY.register(
          "sculk_ingot",
          id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).trimMaterial(SCULK_TRIM_MATERIAL)));

  /**
   * The `repairable(SCULK_INGOT.asItem())` call runs inside the factory at registration time, not
   * when the class loads. It works because `SCULK_INGOT` was queued earlier in this same register.
   * The blocking component is delayed because it needs the registry `context` to resolve the
   * damage-type tag, and `getOrThrow` throws if that tag is absent. The component blocks after
   * 0.25 s within a 90 degree arc. The empty type list means it applies to any damage not in the
   * bypass tag, and the 0.0 base plus 1.0 factor cancels the blocked hit entirely. Shield wear:
   * hits under 3 cost nothing, and a 6-damage hit costs floor(1 + 1×6) = 7 durability.
   */
  public static final DeferredItem<ShieldItem> RESONANT_SHIELD =
      REGISTRY.register(
          "resonant_shield",
          id ->
              new ResonantShieldItem(
                  new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).durability(336).repairable(SCULK_INGOT.asItem()).equippableUnswappable(
                      EquipmentSlot.OFFHAND).delayedComponent(
                      DataComponents.BLOCKS_ATTACKS,
                      context -> new BlocksAttacks(
                          0.25F,
                          1.0F,
                          List.of(new BlocksAttacks.DamageReduction(90.0F, Optional.empty(), 0.0F, 1.0F)),
                          new BlocksAttacks.ItemDamageFunction(3.0F, 1.0F, 1.0F),
                          Optional.of(context.getOrThrow(DamageTypeTags.BYPASSES_SHIELD)),
                          Optional.of(SoundEvents.SHIELD_BLOCK),
                          Optional.of(SoundEvents.SHIELD_BREAK)
                      )
                  ).component(DataComponents.BREAK_SOUND, SoundEvents.SHIELD_BREAK)));

  /**
   * Sword stats come from the sculk tool material, plus 3 attack damage and a −2.4 attack-speed
   * modifier. The enchantability value is shared with the rest of the sculk set.
   */
  public static final DeferredItem<Item> SCULK_SWORD =
      REGISTRY.register("sculk_sword",
          id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).sword(SculkToolMaterials.SCULK, 3f, -2.4f).enchantable(SculkToolMaterials.ENCHANTABILITY)));

  /**
   * The ten float arguments go straight into the spear builder alongside the sculk material.
   * Changing one changes only this spear, since the ancient spear passes its own set.
   */
  public static final DeferredItem<Item> SCULK_SPEAR =
      REGISTRY.register("sculk_spear",
          id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).spear(SculkToolMaterials.SCULK, 0.85F, 0.82F, 0.65F, 4.0F, 12.0F, 8.25F, 5.1F, 12.5F, 4.6F).enchantable(SculkToolMaterials.ENCHANTABILITY)));

  /**
   * The shovel uses the `ShovelItem` class rather than a properties helper, so the material and
   * stats go to the constructor and the properties carry only id and enchantability.
   */
  public static final DeferredItem<Item> SCULK_SHOVEL =
      REGISTRY.register("sculk_shovel",
          id -> new ShovelItem(SculkToolMaterials.SCULK, 1.5f, -3f, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).enchantable(SculkToolMaterials.ENCHANTABILITY)));

  /**
   * Pickaxe behaviour comes from the `pickaxe(...)` properties helper on a plain `Item`, with 1
   * damage and −2.8 speed on top of the sculk material.
   */
  public static final DeferredItem<Item> SCULK_PICKAXE =
      REGISTRY.register("sculk_pickaxe",
          id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).pickaxe(SculkToolMaterials.SCULK, 1f, -2.8f).enchantable(SculkToolMaterials.ENCHANTABILITY)));

  /**
   * The axe is the heaviest-hitting sculk tool here at 7 added damage, paid for with the slowest
   * speed modifier of the set, −3.2.
   */
  public static final DeferredItem<Item> SCULK_AXE =
      REGISTRY.register("sculk_axe",
          id -> new AxeItem(SculkToolMaterials.SCULK, 7f, -3.2f, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).enchantable(SculkToolMaterials.ENCHANTABILITY)));

  /**
   * The negative damage bonus of −1 lowers the hoe's hit below the material's base, while −2 speed
   * leaves it the fastest sculk tool.
   */
  public static final DeferredItem<Item> SCULK_HOE =
      REGISTRY.register("sculk_hoe",
          id -> new HoeItem(SculkToolMaterials.SCULK, -1f, -2f, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).enchantable(SculkToolMaterials.ENCHANTABILITY)));

  /**
   * `AncientSword` gets only an id here, so its material, stats and any fire resistance must come
   * from inside that class, not from these properties.
   */
  public static final DeferredItem<Item> ANCIENT_SWORD =
      REGISTRY.register(
          "ancient_sword",
          id -> new AncientSword(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  /**
   * Unlike the sculk gear, ancient tools and armor add `fireResistant()`, and this spear passes
   * its own ten spear parameters with the ancient material.
   */
  public static final DeferredItem<Item> ANCIENT_SPEAR =
      REGISTRY.register(
          "ancient_spear",
          id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).spear(AncientToolMaterials.ANCIENT, 1.25F, 1.325F, 0.3F, 2.0F, 8.0F, 4.5F, 5.1F, 7.5F, 4.6F).fireResistant().enchantable(AncientToolMaterials.ENCHANTABILITY)));

  public static final DeferredItem<Item> ANCIENT_SHOVEL =
      REGISTRY.register("ancient_shovel",
          id -> new ShovelItem(AncientToolMaterials.ANCIENT, 1.5F, -3.0F, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).fireResistant().enchantable(AncientToolMaterials.ENCHANTABILITY)));

  public static final DeferredItem<Item> ANCIENT_PICKAXE =
      REGISTRY.register(
          "ancient_pickaxe",
          id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).pickaxe(AncientToolMaterials.ANCIENT, 1f, -2.8f).fireResistant().enchantable(AncientToolMaterials.ENCHANTABILITY)));

  /**
   * The axe takes 5 added damage and −3 speed, a lighter profile than the sculk axe's 7 and −3.2.
   */
  public static final DeferredItem<Item> ANCIENT_AXE =
      REGISTRY.register(
          "ancient_axe",
          id ->
              new AxeItem(
                  AncientToolMaterials.ANCIENT,
                  5.0F,
                  -3.0F,
                  new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).fireResistant().enchantable(AncientToolMaterials.ENCHANTABILITY)));

  /**
   * A −4 damage bonus and 0 speed modifier give the ancient hoe fast but weak swings.
   */
  public static final DeferredItem<Item> ANCIENT_HOE =
      REGISTRY.register(
          "ancient_hoe",
          id -> new HoeItem(AncientToolMaterials.ANCIENT, -4.0F, 0.0F, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).fireResistant().enchantable(AncientToolMaterials.ENCHANTABILITY)));

  /**
   * The smithing template receives bare properties; its upgrade behaviour lives in its own class.
   */
  public static final DeferredItem<Item> ANCIENT_UPGRADE_SMITHING_TEMPLATE =
      REGISTRY.register(
          "ancient_upgrade_smithing_template",
          id ->
              new AncientUpgradeSmithingTemplate(
                  new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

  /**
   * Each armor piece pairs `humanoidArmor` for its slot with `attributes(createAttributes(type))`.
   * The `attributes` call replaces the modifier set `humanoidArmor` would install, so the
   * slot-specific values come from `AncientArmorMaterials`.
   */
  public static final DeferredItem<Item> ANCIENT_HELMET =
      REGISTRY.register(
          "ancient_helmet",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).humanoidArmor(AncientArmorMaterials.ANCIENT, ArmorType.HELMET).attributes(AncientArmorMaterials.createAttributes(ArmorType.HELMET)).fireResistant().enchantable(AncientArmorMaterials.ENCHANTABILITY)));

  public static final DeferredItem<Item> ANCIENT_CHESTPLATE =
      REGISTRY.register(
          "ancient_chestplate",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).humanoidArmor(AncientArmorMaterials.ANCIENT, ArmorType.CHESTPLATE).attributes(AncientArmorMaterials.createAttributes(ArmorType.CHESTPLATE)).fireResistant().enchantable(AncientArmorMaterials.ENCHANTABILITY)));

  public static final DeferredItem<Item> ANCIENT_LEGGINGS =
      REGISTRY.register(
          "ancient_leggings",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).humanoidArmor(AncientArmorMaterials.ANCIENT, ArmorType.LEGGINGS).attributes(AncientArmorMaterials.createAttributes(ArmorType.LEGGINGS)).fireResistant().enchantable(AncientArmorMaterials.ENCHANTABILITY)));

  public static final DeferredItem<Item> ANCIENT_BOOTS =
      REGISTRY.register(
          "ancient_boots",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).humanoidArmor(AncientArmorMaterials.ANCIENT, ArmorType.BOOTS).attributes(AncientArmorMaterials.createAttributes(ArmorType.BOOTS)).fireResistant().enchantable(AncientArmorMaterials.ENCHANTABILITY)));

  /**
   * Horse and nautilus armor both use `ArmorType.BODY` for their attributes and, unlike the worn
   * pieces, set no enchantability.
   */
  public static final DeferredItem<Item> ANCIENT_HORSE_ARMOR =
      REGISTRY.register(
          "ancient_horse_armor",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).horseArmor(AncientArmorMaterials.ANCIENT).attributes(AncientArmorMaterials.createAttributes(ArmorType.BODY)).fireResistant()));

  /**
   * Same shape as the horse armor but built with `nautilusArmor`, so it equips on a different
   * mount type while sharing the BODY attributes.
   */
  public static final DeferredItem<Item> ANCIENT_NAUTILUS_ARMOR =
      REGISTRY.register(
          "ancient_nautilus_armor",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).nautilusArmor(AncientArmorMaterials.ANCIENT).attributes(AncientArmorMaterials.createAttributes(ArmorType.BODY)).fireResistant()));

  /**
   * The sculk armor mirrors the ancient set, swapping in the sculk material and enchantability and
   * leaving out `fireResistant()`, so these items burn in fire and lava.
   */
  public static final DeferredItem<Item> SCULK_HELMET =
      REGISTRY.register(
          "sculk_helmet",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).humanoidArmor(SculkArmorMaterials.SCULK, ArmorType.HELMET).attributes(SculkArmorMaterials.createAttributes(ArmorType.HELMET)).enchantable(SculkArmorMaterials.ENCHANTABILITY)));

  public static final DeferredItem<Item> SCULK_CHESTPLATE =
      REGISTRY.register(
          "sculk_chestplate",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).humanoidArmor(SculkArmorMaterials.SCULK, ArmorType.CHESTPLATE).attributes(SculkArmorMaterials.createAttributes(ArmorType.CHESTPLATE)).enchantable(SculkArmorMaterials.ENCHANTABILITY)));

  public static final DeferredItem<Item> SCULK_LEGGINGS =
      REGISTRY.register(
          "sculk_leggings",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).humanoidArmor(SculkArmorMaterials.SCULK, ArmorType.LEGGINGS).attributes(SculkArmorMaterials.createAttributes(ArmorType.LEGGINGS)).enchantable(SculkArmorMaterials.ENCHANTABILITY)));

  public static final DeferredItem<Item> SCULK_BOOTS =
      REGISTRY.register(
          "sculk_boots",
          id ->
              new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).humanoidArmor(SculkArmorMaterials.SCULK, ArmorType.BOOTS).attributes(SculkArmorMaterials.createAttributes(ArmorType.BOOTS)).enchantable(SculkArmorMaterials.ENCHANTABILITY)));

  /**
   * The sculk mount armor likewise has no enchantability and no fire resistance.
   */
  public static final DeferredItem<Item> SCULK_HORSE_ARMOR =
      REGISTRY.register("sculk_horse_armor",
          id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).horseArmor(SculkArmorMaterials.SCULK).attributes(SculkArmorMaterials.createAttributes(ArmorType.BODY))));

  public static final DeferredItem<Item> SCULK_NAUTILUS_ARMOR =
      REGISTRY.register("sculk_nautilus_armor",
          id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).nautilusArmor(SculkArmorMaterials.SCULK).attributes(SculkArmorMaterials.createAttributes(ArmorType.BODY))));

  /**
   * `registerItem` hands the factory properties with the id already set, which is why these lines
   * skip `setId`. `Entities.SCULK_PIG.get()` is read when the factory runs, so the entity type
   * must be registered by then.
   */
  public static final DeferredItem<SpawnEggItem> SCULK_PIG_SPAWN_EGG =
      REGISTRY.registerItem(
          "sculk_pig_spawn_egg",
          properties -> new SpawnEggItem(properties.spawnEgg(Entities.SCULK_PIG.get())));

  public static final DeferredItem<SpawnEggItem> SCULK_COW_SPAWN_EGG =
      REGISTRY.registerItem(
          "sculk_cow_spawn_egg",
          properties -> new SpawnEggItem(properties.spawnEgg(Entities.SCULK_COW.get())));

  public static final DeferredItem<SpawnEggItem> SCULK_CAT_SPAWN_EGG =
      REGISTRY.registerItem(
          "sculk_cat_spawn_egg",
          properties -> new SpawnEggItem(properties.spawnEgg(Entities.SCULK_CAT.get())));

  public static final DeferredItem<SpawnEggItem> SHACKLED_SPAWN_EGG =
      REGISTRY.registerItem(
          "shackled_spawn_egg",
          properties -> new SpawnEggItem(properties.spawnEgg(Entities.SHACKLED.get())));

  public static final DeferredItem<SpawnEggItem> SPREADER_SPAWN_EGG =
      REGISTRY.registerItem(
          "spreader_spawn_egg",
          properties -> new SpawnEggItem(properties.spawnEgg(Entities.SPREADER.get())));

  public static final DeferredItem<SpawnEggItem> WRETCHED_SPAWN_EGG =
      REGISTRY.registerItem(
          "wretched_spawn_egg",
          properties -> new SpawnEggItem(properties.spawnEgg(Entities.WRETCHED.get())));

  /**
   * Block items are declared after the blocks' holders exist in `ModBlocks`. The actual
   * `BlockItem` is built later through `block(...)`.
   */
  public static final DeferredItem<BlockItem> DEEP_CORE = block(ModBlocks.DEEP_CORE);

  public static final DeferredItem<BlockItem> DEEP_VAULT = block(ModBlocks.DEEP_VAULT);

  public static final DeferredItem<BlockItem> SCULK_EXTRACTOR = block(ModBlocks.SCULK_EXTRACTOR);

  public static final DeferredItem<BlockItem> SCULK_COMPRESSOR = block(ModBlocks.SCULK_COMPRESSOR);

  public static final DeferredItem<BlockItem> SCULK_BLOCK = block(ModBlocks.SCULK_BLOCK);

  /**
   * Registers an item for a block under the block's own path, so `ModBlocks.DEEP_CORE` at
   * the_darkness_will_find_you:deep_core yields an item at the same id in this register.
   */
  private static DeferredItem<BlockItem> block(DeferredBlock<? extends Block> block) {
    // `block.get()` is evaluated inside the factory, so the block must be registered before items
    // are. `useBlockDescriptionPrefix()` makes the item's translation key follow the block's
    // rather than an item key.
    return REGISTRY.register(
        block.getId().getPath(),
        id ->
            new BlockItem(
                block.get(),
                new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, id))
                    .useBlockDescriptionPrefix()));
  }
}
