package net.jalleza.darkness.init;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Trades {

    @SubscribeEvent
    public static void registerTrades(VillagerTradesEvent event) {
        // Only the researcher profession gets these trades. Keys 1 to 5 are the villager levels
        // from novice to master.
        if (event.getType() == VillagerProfessions.RESEARCHER.get()) {
            // Novice
            event.getTrades().get(1).add(new BasicItemListing(new ItemStack(Blocks.f_220855_, 12), new ItemStack(Items.f_42616_), 12, 2, 0.05F));
            // The numbers after the stacks are max uses before restock, villager experience per
            // trade, and price multiplier.
            event.getTrades().get(1).add(new BasicItemListing(new ItemStack(Blocks.f_152551_, 32), new ItemStack(Items.f_42616_), 12, 2, 0.05F));
            event.getTrades().get(1).add(new BasicItemListing(new ItemStack(Blocks.f_152550_, 24), new ItemStack(Items.f_42616_), 12, 2, 0.05F));
            // Apprentice
            event.getTrades().get(2).add(new BasicItemListing(new ItemStack(Blocks.f_152500_, 12), new ItemStack(Items.f_42616_), 12, 4, 0.05F));
            // The price is 12 of the item the novice trades pay out, so early trades fund the
            // totem.
            event.getTrades().get(2).add(new BasicItemListing(new ItemStack(Items.f_42616_, 12), new ItemStack(ModItems.CURSED_TOTEM.get()), 4, 6, 0.05F));
            // Journeyman
            event.getTrades().get(3).add(new BasicItemListing(new ItemStack(Blocks.f_220857_, 3), new ItemStack(Items.f_42616_), 8, 6, 0.05F));
            event.getTrades().get(3).add(new BasicItemListing(new ItemStack(Blocks.f_220858_), new ItemStack(Items.f_42616_), 8, 8, 0.05F));
            // Expert
            event.getTrades().get(4).add(new BasicItemListing(new ItemStack(Items.f_42616_, 24), new ItemStack(ModItems.CURSED_TOTEM.get()), new ItemStack(ModItems.TOTEM_OF_DARKNESS.get()), 1, 10, 0.05F));
            // Exchanges a burned totem back for a cursed one, one use per restock.
            event.getTrades().get(4).add(new BasicItemListing(new ItemStack(ModItems.BURNED_TOTEM_OF_DARKNESS.get()), new ItemStack(ModItems.CURSED_TOTEM.get()), 1, 10, 0.05F));
            // Master
            event.getTrades().get(5).add(new BasicItemListing(new ItemStack(Items.f_42752_), new ItemStack(Items.f_220218_), 3, 8, 0.05F));
            event.getTrades().get(5).add(new BasicItemListing(new ItemStack(Items.f_42616_, 12), new ItemStack(Items.f_220224_), 3, 8, 0.05F));
            event.getTrades().get(5).add(new BasicItemListing(new ItemStack(Items.f_42616_, 20), new ItemStack(ModItems.CURSED_APPLE.get()), 1, 8, 0.05F));
            // Two-input trade needing both stacks, limited to one use.
            event.getTrades().get(5).add(new BasicItemListing(new ItemStack(Items.f_42616_, 32), new ItemStack(Items.f_42522_), new ItemStack(Items.f_220211_), 1, 10, 0.05F));
        }
    }

}
