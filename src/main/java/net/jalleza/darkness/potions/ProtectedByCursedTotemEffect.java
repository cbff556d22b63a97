/*
 * Beneficial status effect with a fixed translation key that asks to be ticked on every game tick.
 */
package net.jalleza.darkness.potions;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ProtectedByCursedTotemEffect extends MobEffect {
    public ProtectedByCursedTotemEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFF000000);
    }

    @Override
    public String getDescriptionId() {
        // ProtectedByChargedTotemEffect returns this same key, so both effects show the same name.
        return "effect.the_darkness_will_find_you.protected";
    }
    @Override
    @SuppressWarnings("unused")
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        return true;
    }
}
