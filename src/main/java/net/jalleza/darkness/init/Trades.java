/*
 * Adds fixed trades to the RESEARCHER villager profession, grouped by level, with 1 as novice and
 * 5 as master. Each BasicItemListing takes one or two price stacks, the result, the uses before
 * restock, the villager experience per trade and a 0.05 price multiplier. Demand and reputation
 * shifts are scaled by that multiplier.
 */
package net.jalleza.darkness.init;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.BasicItemListing;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

@EventBusSubscriber(modid = "the_darkness_will_find_you")
public class Trades {

    @SubscribeEvent
    public static void registerTrades(VillagerTradesEvent event) {
        if (event.getType() == VillagerProfessions.RESEARCHER.getKey()) {
            // Novice
            event.getTrades().get(1).add(new BasicItemListing(new ItemStack(Blocks.SCULK, 12), new ItemStack(Items.EMERALD), 12, 2, 0.05F));
            // The player sells 32 cobbled deepslate for one emerald, up to 12 times per restock,
            // and the villager gains 2 experience each time.
            event.getTrades().get(1).add(new BasicItemListing(new ItemStack(Blocks.COBBLED_DEEPSLATE, 32), new ItemStack(Items.EMERALD), 12, 2, 0.05F));
            event.getTrades().get(1).add(new BasicItemListing(new ItemStack(Blocks.DEEPSLATE, 24), new ItemStack(Items.EMERALD), 12, 2, 0.05F));
            // Apprentice
            event.getTrades().get(2).add(new BasicItemListing(new ItemStack(Blocks.SCULK_SENSOR, 12), new ItemStack(Items.EMERALD), 12, 4, 0.05F));
            // This runs the other way: the player pays 12 emeralds for a cursed totem, 4 times per
            // restock.
            event.getTrades().get(2).add(new BasicItemListing(new ItemStack(Items.EMERALD, 12), new ItemStack(ModItems.CURSED_TOTEM.get()), 4, 6, 0.05F));
            // Journeyman
            event.getTrades().get(3).add(new BasicItemListing(new ItemStack(Blocks.SCULK_CATALYST, 3), new ItemStack(Items.EMERALD), 8, 6, 0.05F));
            event.getTrades().get(3).add(new BasicItemListing(new ItemStack(Blocks.SCULK_SHRIEKER), new ItemStack(Items.EMERALD), 8, 8, 0.05F));
            // Expert
            event.getTrades().get(4).add(new BasicItemListing(new ItemStack(Items.EMERALD, 24), new ItemStack(ModItems.CURSED_TOTEM.get()), new ItemStack(ModItems.TOTEM_OF_DARKNESS.get()), 1, 10, 0.05F));
            // A burned totem of darkness is swapped back for a cursed totem, once per restock.
            event.getTrades().get(4).add(new BasicItemListing(new ItemStack(ModItems.BURNED_TOTEM_OF_DARKNESS.get()), new ItemStack(ModItems.CURSED_TOTEM.get()), 1, 10, 0.05F));
            // Master
            event.getTrades().get(5).add(new BasicItemListing(new ItemStack(Items.MUSIC_DISC_13), new ItemStack(Items.DISC_FRAGMENT_5), 3, 8, 0.05F));
            event.getTrades().get(5).add(new BasicItemListing(new ItemStack(Items.EMERALD, 12), new ItemStack(Items.ECHO_SHARD), 3, 8, 0.05F));
            event.getTrades().get(5).add(new BasicItemListing(new ItemStack(Items.EMERALD, 20), new ItemStack(ModItems.CURSED_APPLE.get()), 1, 8, 0.05F));
            // A compass plus 32 emeralds buys a recovery compass, once per restock.
            event.getTrades().get(5).add(new BasicItemListing(new ItemStack(Items.EMERALD, 32), new ItemStack(Items.COMPASS), new ItemStack(Items.RECOVERY_COMPASS), 1, 10, 0.05F));
        }
    }

}
