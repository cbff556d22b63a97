/*
 * Defines one shared MobType constant, SCULK, as a custom creature category.
 */
package net.jalleza.darkness.entities;

import net.minecraft.world.entity.MobType;

public class TDWFYMobTypes {
    public static final MobType SCULK = new MobType();
}
