/*
 * Supplies two reusable loot pool builders, each drawing one weighted entry per roll, where a
 * heavy empty entry makes nothing the likeliest outcome. Enchanted gear goes through a shared
 * helper that needs the registry lookup to apply enchantments.
 */
package net.jalleza.darkness.world.loot;

import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.EnchantWithLevelsFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemDamageFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public final class AncientCityLoot {
    /**
     * The private constructor keeps this static-only holder from being instantiated.
     */
    private AncientCityLoot() {
    }

    /**
     * The weights total 73, so one roll yields nothing 50/73 of the time (about 68%) and 1 to 3
     * ingots 10/73 of the time (about 14%). The damage ranges set the fraction of durability left,
     * so the hoe keeps 80 to 100% and the shield 50 to 90%.
     */
    public static LootPool.Builder sculkLoot(HolderLookup.Provider registries) {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0F))
                .add(EmptyLootItem.emptyItem().setWeight(50))
                .add(LootItem.lootTableItem(ModItems.SCULK_INGOT.get())
                        .setWeight(10)
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 3.0F))))
                .add(enchantedSculkLoot(registries, ModItems.SCULK_LEGGINGS.get()).setWeight(4))
                .add(enchantedSculkLoot(registries, ModItems.SCULK_HOE.get())
                        .setWeight(4)
                        .apply(SetItemDamageFunction.setDamage(UniformGenerator.between(0.8F, 1.0F))))
                .add(LootItem.lootTableItem(ModItems.SCULK_HORSE_ARMOR.get()).setWeight(2))
                .add(LootItem.lootTableItem(ModItems.RESONANT_SHIELD.get())
                        .setWeight(3)
                        .apply(SetItemDamageFunction.setDamage(UniformGenerator.between(0.5F, 0.9F))));
    }

    /**
     * The weights total 112, so the empty entry wins 100/112 of the time (about 89%). The totem,
     * the likeliest item, drops about 4.5% of the time.
     */
    public static LootPool.Builder rareLoot() {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0F))
                .add(EmptyLootItem.emptyItem().setWeight(100))
                .add(LootItem.lootTableItem(ModItems.CURSED_TOTEM.get()).setWeight(5))
                .add(LootItem.lootTableItem(ModItems.FROST_TOME.get()).setWeight(3))
                .add(LootItem.lootTableItem(ModItems.CURSED_APPLE.get()).setWeight(2))
                .add(LootItem.lootTableItem(ModItems.ANCIENT_UPGRADE_SMITHING_TEMPLATE.get()).setWeight(2));
    }

    /**
     * Returns the builder without a weight so callers can chain setWeight and further functions.
     * Those functions run after the 30 to 50 level enchantment, as the hoe's damage does.
     */
    private static LootPoolSingletonContainer.Builder<?> enchantedSculkLoot(HolderLookup.Provider registries, ItemLike item) {
        return LootItem.lootTableItem(item)
                .apply(EnchantWithLevelsFunction.enchantWithLevels(registries, UniformGenerator.between(30.0F, 50.0F)));
    }
}
