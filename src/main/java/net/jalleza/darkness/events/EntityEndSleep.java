/*
 * Reacts to two player sleep events. A sleep attempt passes the player's level and position
 * straight to ApocalypticWasteland.execute. A wake-up is filtered in order: the player must have
 * slept at least 20 ticks and woken at dawn, be in the Overworld, and have the curse advancement
 * without the cure advancement. It then needs the hid-well advancement or a winning roll. Finally
 * it spends one charged totem and later hands back a charged or burned one, or else spends one
 * cursed totem, which is not given back.
 */
package net.jalleza.darkness.events;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.network.ModNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;

/**
 * Runs when a player wakes. On a dawn wake in the Overworld, while the curse advancement is done
 * and the cure advancement is not, a successful roll takes one totem from the player, if one is
 * held. A sleep attempt starts the Apocalyptic Wasteland at the player's position.
 */
@EventBusSubscriber(modid = "the_darkness_will_find_you")
public class EntityEndSleep {
    @SubscribeEvent
    public static void onEntityEndSleep(PlayerWakeUpEvent event) {
        // Guards the dereferences below; a null event or player ends the handler with no effect.
        if (event == null || event.getEntity() == null) {
            return;
        }
        execute(event, event.getEntity().level(), event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerTriesToSleep(CanPlayerSleepEvent event) {
        ApocalypticWasteland.execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
    }

    private static void execute(PlayerWakeUpEvent event, LevelAccessor world, Entity entity) {
        if (entity instanceof Player) {
            // Only react when the player slept through to dawn
            float timeOfDay = world instanceof Level level ? getTimeOfDay(level.getDefaultClockTime()) : 0.0F;
            // A sleep timer of 20 or more means the player slept at least 20 ticks. The 0.77 to
            // 0.80 window from getTimeOfDay brackets a day time that is a multiple of 24000, which
            // maps to about 0.785 (see getTimeOfDay), so waking mid-night fails. Non-player
            // entities skip this check entirely.
            boolean playerWasSleeping = ((Player) entity).getSleepTimer() >= 20 && timeOfDay > 0.77 && timeOfDay < 0.80;
            if (!playerWasSleeping)
                return;
        }
        if (entity.level().dimension() != Level.OVERWORLD) return;
        // Each advancement lookup is false unless the entity is a ServerPlayer in a ServerLevel,
        // so on the client the handler stops at the next check.
        boolean curseIsTriggered = entity instanceof ServerPlayer player && player.level() instanceof ServerLevel && player.getAdvancements().getOrStartProgress(player.level().getServer().getAdvancements().get(Identifier.parse("the_darkness_will_find_you:there_is_no_way_back"))).isDone();
        boolean curseIsDefeated = entity instanceof ServerPlayer player && player.level() instanceof ServerLevel && player.getAdvancements().getOrStartProgress(player.level().getServer().getAdvancements().get(Identifier.parse("the_darkness_will_find_you:sweet_dreams_again"))).isDone();
        if (curseIsTriggered && !curseIsDefeated) {
            // Having this advancement makes the roll below unnecessary.
            boolean hidWell = entity instanceof ServerPlayer player && player.level() instanceof ServerLevel && player.getAdvancements().getOrStartProgress(player.level().getServer().getAdvancements().get(Identifier.parse("the_darkness_will_find_you:you_hid_well"))).isDone();
            if (entity instanceof Player player) {
                // nextDouble draws from 0 up to 100, so the config value works as a percentage: a
                // value of 30 passes about 30 in 100 wakes.
                boolean startApocalypticWastelandEvent = hidWell || Mth.nextDouble(RandomSource.create(), 0d, 100d) <= Config.apocalypticWastelandEventProbability.get();
                if (!startApocalypticWastelandEvent)
                    return;

                if (player.getInventory().contains(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()))) {
                    ItemStack stackToRemove = new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
                    // Matching is by item alone, ignoring components. A limit of 1 removes a
                    // single totem, and the crafting grid slots are searched as well.
                    player.getInventory().clearOrCountMatchingItems(stack -> stackToRemove.getItem() == stack.getItem(), 1, player.inventoryMenu.getCraftSlots());
                    // Feedback happens only on the server. It sends an action-bar message and
                    // plays the totem sound to everyone nearby, because the source player is null.
                    // It also sends a packet whose flag is true for the charged totem and false
                    // for the cursed one.
                    if (!player.level().isClientSide()) {
                        player.sendOverlayMessage(Component.literal("Charged Totem of Darkness has protected you"));
                        player.level().playSound(null, BlockPos.containing(player.position()), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
                        if (player instanceof ServerPlayer serverPlayer) {
                            ModNetworking.sendTotemActivation(serverPlayer, true);
                        }
                    }
                    // The work is queued with a delay argument of 52. The replacement rolls the
                    // burning probability the same way: a hit gives back a burned totem with a
                    // blaze sound, and a miss gives the charged totem back.
                    // placeItemBackInInventory drops the stack at the player if no slot can take
                    // it.
                    TDWFYMod.queueServerWork(52, () -> {
                        boolean burnTotem = Mth.nextDouble(RandomSource.create(), 0d, 100d) <= Config.totemBurningProbability.get();
                        ItemStack stackToSet = burnTotem ? new ItemStack(ModItems.BURNED_TOTEM_OF_DARKNESS.get()) : new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get());
                        stackToSet.setCount(1);
                        player.getInventory().placeItemBackInInventory(stackToSet);
                        if (burnTotem) {
                            player.level().playSound(null, BlockPos.containing(player.position()), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.blaze.burn")), SoundSource.NEUTRAL, 3, 1);
                        }
                    });
                    // Returning here means a player holding both kinds spends only the charged
                    // one.
                    return;
                }
                if (player.getInventory().contains(new ItemStack(ModItems.CURSED_TOTEM.get()))) {
                    ItemStack stackToRemove = new ItemStack(ModItems.CURSED_TOTEM.get());
                    // Unlike the charged branch, nothing is queued to give this totem back.
                    player.getInventory().clearOrCountMatchingItems(stack -> stackToRemove.getItem() == stack.getItem(), 1, player.inventoryMenu.getCraftSlots());
                    if (!player.level().isClientSide()) {
                        player.sendOverlayMessage(Component.literal("Cursed Totem has protected you"));
                        player.level().playSound(null, BlockPos.containing(player.position()), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
                        if (player instanceof ServerPlayer serverPlayer) {
                            ModNetworking.sendTotemActivation(serverPlayer, false);
                        }
                    }
                    return;
                }
            }
            return;
        }
    }

    /**
     * Subtracts a quarter day, keeps the fractional part, then blends it with a cosine ease,
     * weighting the linear part two to one. Example: dayTime 0 gives frac(-0.25) = 0.75 and
     * cos(0.75π) = -0.707, so adjusted = 0.854 and the result is (1.5 + 0.854) / 3 ≈ 0.785.
     */
    private static float getTimeOfDay(long dayTime) {
        double dayFraction = Mth.frac((double) dayTime / 24000.0D - 0.25D);
        double adjustedFraction = 0.5D - Math.cos(dayFraction * Math.PI) / 2.0D;
        return (float) (dayFraction * 2.0D + adjustedFraction) / 3.0F;
    }
}
