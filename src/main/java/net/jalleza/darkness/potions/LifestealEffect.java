/*
 * Beneficial status effect that sets only its category, its color and a fixed translation key,
 * with no tick logic of its own.
 */
package net.jalleza.darkness.potions;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class LifestealEffect extends MobEffect {
    public LifestealEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x29C2C3);
    }

    @Override
    public String getDescriptionId() {
        return "effect.the_darkness_will_find_you.lifesteal";
    }
}
