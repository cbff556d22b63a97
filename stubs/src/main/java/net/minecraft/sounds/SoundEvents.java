// Stand-in for Minecraft's SoundEvents, written for this project: only the sounds the mod names or looks up by id, each registered under its vanilla id.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent ANVIL_HIT = register("block.anvil.hit");
    public static final SoundEvent ANVIL_LAND = register("block.anvil.land");
    public static final SoundEvent BLASTFURNACE_FIRE_CRACKLE = register("block.blastfurnace.fire_crackle");
    public static final SoundEvent BLAZE_BURN = register("entity.blaze.burn");
    public static final SoundEvent CAT_AMBIENT = register("entity.cat.ambient");
    public static final SoundEvent CHAIN_BREAK = register("block.chain.break");
    public static final SoundEvent CHAIN_HIT = register("block.chain.hit");
    public static final SoundEvent COW_AMBIENT = register("entity.cow.ambient");
    public static final SoundEvent GRAVEL_STEP = register("block.gravel.step");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = register("entity.lightning_bolt.thunder");
    public static final SoundEvent PIG_AMBIENT = register("entity.pig.ambient");
    public static final SoundEvent SCULK_BLOCK_SPREAD = register("block.sculk.spread");
    public static final SoundEvent SCULK_CATALYST_BLOOM = register("block.sculk_catalyst.bloom");
    public static final SoundEvent SCULK_CLICKING = register("block.sculk_sensor.clicking");
    public static final SoundEvent SCULK_CLICKING_STOP = register("block.sculk_sensor.clicking_stop");
    public static final SoundEvent SCULK_SENSOR_BREAK = register("block.sculk_sensor.break");
    public static final SoundEvent SCULK_SENSOR_HIT = register("block.sculk_sensor.hit");
    public static final SoundEvent SCULK_SENSOR_STEP = register("block.sculk_sensor.step");
    public static final SoundEvent SCULK_SHRIEKER_SHRIEK = register("block.sculk_shrieker.shriek");
    public static final SoundEvent STONE_STEP = register("block.stone.step");
    public static final SoundEvent TOTEM_USE = register("item.totem.use");
    public static final SoundEvent UI_BUTTON_CLICK = register("ui.button.click");
    public static final SoundEvent WARDEN_AGITATED = register("entity.warden.agitated");
    public static final SoundEvent WARDEN_ANGRY = register("entity.warden.angry");
    public static final SoundEvent WARDEN_HEARTBEAT = register("entity.warden.heartbeat");
    public static final SoundEvent WARDEN_NEARBY_CLOSE = register("entity.warden.nearby_close");
    public static final SoundEvent WARDEN_NEARBY_CLOSER = register("entity.warden.nearby_closer");
    public static final SoundEvent WARDEN_SONIC_BOOM = register("entity.warden.sonic_boom");
    public static final SoundEvent WARDEN_SONIC_CHARGE = register("entity.warden.sonic_charge");
    public static final SoundEvent ZOMBIE_VILLAGER_CONVERTED = register("entity.zombie_villager.converted");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_COPPER = registerForHolder("item.armor.equip_copper");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_NETHERITE = registerForHolder("item.armor.equip_netherite");
    public static final Holder.Reference<SoundEvent> SHIELD_BLOCK = registerForHolder("item.shield.block");
    public static final Holder.Reference<SoundEvent> SHIELD_BREAK = registerForHolder("item.shield.break");

    private static SoundEvent register(String id) { return registerForHolder(id).value(); }
    private static Holder.Reference<SoundEvent> registerForHolder(String id) { return BuiltInRegistries.SOUND_EVENT.register(Identifier.withDefaultNamespace(id), SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(id))); }
}
