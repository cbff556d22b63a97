package net.jalleza.darkness.items;

import net.jalleza.darkness.events.CursedAppleIsConsumed;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CursedApple extends Item {
    /**
     * Eaten like a golden apple: the same food values, and edible on a full hunger bar.
     */
    public CursedApple(Properties properties) {
        super(properties.food(Foods.GOLDEN_APPLE));
    }

    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity entity) {
        ItemStack result = super.finishUsingItem(itemStack, level, entity);
        CursedAppleIsConsumed.execute(entity);
        return result;
    }
}
