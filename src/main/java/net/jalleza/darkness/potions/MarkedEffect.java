/*
 * Harmful status effect with a fixed translation key that asks to be ticked on every game tick.
 */
package net.jalleza.darkness.potions;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MarkedEffect extends MobEffect {
    public MarkedEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF000000);
    }

    @Override
    public String getDescriptionId() {
        return "effect.the_darkness_will_find_you.marked";
    }


    /**
     * Returning true for any tick count and amplifier makes the effect's tick hook run on every
     * tick, whatever the level.
     */
    @Override
    @SuppressWarnings("unused")
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        return true;
    }
}
