/*
 * Declares the mod's general settings as a NeoForge config spec. The static block hands one
 * builder to setupConfig, which defines each entry and stores its handle in a static field, and
 * then builds GENERAL_SPEC from that builder. Other code reads settings through these handles, so
 * every field is set before GENERAL_SPEC exists. Numeric entries carry a default and an allowed
 * range, and the two dimension lists check each element.
 */
package net.jalleza.darkness.init;

import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    /**
     * Final, so it can only be assigned in the static block, after setupConfig has defined every
     * entry on the same builder.
     */
    public static final ModConfigSpec GENERAL_SPEC;
    /**
     * These are handles, not plain values: get() returns the setting as loaded from the config
     * file, so no number is cached in this class.
     */
    public static ModConfigSpec.IntValue markedEventProbability;
    public static ModConfigSpec.IntValue sculkSiegeEventProbability;
    public static ModConfigSpec.IntValue apocalypticWastelandEventProbability;
    public static ModConfigSpec.IntValue totemBurningProbability;
    public static ModConfigSpec.BooleanValue replaceFunctionalBlocks;
    public static ModConfigSpec.IntValue ancientWeaponLifestealPercentage;
    public static ModConfigSpec.DoubleValue sculkWeaponDamageMultiplier;
    public static ModConfigSpec.DoubleValue sculkPickaxeDeepslateMiningSpeedMultiplier;
    public static ModConfigSpec.DoubleValue sculkHoeSculkMiningSpeedMultiplier;
    public static ModConfigSpec.DoubleValue echoesTomeSonicBoomDistance;
    public static ModConfigSpec.DoubleValue echoesTomeSonicBoomDamage;
    public static ModConfigSpec.IntValue echoesTomeCooldownSeconds;
    public static ModConfigSpec.DoubleValue awakeningTomeCastDistance;
    public static ModConfigSpec.IntValue awakeningTomeCooldownSeconds;
    public static ModConfigSpec.DoubleValue acceptanceTomeRadius;
    public static ModConfigSpec.ConfigValue<List<? extends String>> allowedNormalDimensions;
    public static ModConfigSpec.ConfigValue<List<? extends String>> allowedAlwaysDarkDimensions;

    static {
        ModConfigSpec.Builder configBuilder = new ModConfigSpec.Builder();
        // Must run before build(), because the spec holds only the entries defined on the builder
        // up to that point.
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ModConfigSpec.Builder builder) {
        // The four probability entries accept whole numbers from 0 to 100, and a value outside
        // that range in the file is caught by the spec's range check.
        markedEventProbability = builder
                .comment("Chance to start a horror event every 2000 ticks at night, and in always-dark dimensions, when a player has the Marked effect", "Default: 20")
                .defineInRange("marked_event_probability", 20, 0, 100);
        sculkSiegeEventProbability = builder
                .comment("Chance to start the Sculk Siege event at midnight, and twice per day in always-dark dimensions, when a player has the Marked effect", "Default: 10")
                .defineInRange("sculk_siege_event_probability", 10, 0, 100);
        apocalypticWastelandEventProbability = builder
                .comment("Chance to start the Apocalyptic Wasteland event when a player tries to sleep", "Default: 20")
                .defineInRange("apocalyptic_wasteland_event_probability", 20, 0, 100);
        totemBurningProbability = builder
                .comment("Chance to burn the Charged Totem of Darkness when used", "Default: 5")
                .defineInRange("totem_burning_probability", 5, 0, 100);
        // The only boolean entry, so it is defined without a range.
        replaceFunctionalBlocks = builder
                .comment("Replace functional blocks like crafting tables or furnaces during the Apocalyptic Wasteland event", "Default: true")
                .define("replace_functional_blocks", true);
        ancientWeaponLifestealPercentage = builder
                .comment("Lifesteal percentage based on damage dealt while wearing a full Ancient armor set and holding an Ancient weapon in the main hand", "Default: 17")
                .defineInRange("ancient_weapon_lifesteal_percentage", 17, 0, 100);
        // The three multipliers cannot be set below 1.0 or above 100.0.
        sculkWeaponDamageMultiplier = builder
                .comment("Damage multiplier for Sculk swords, axes, and spears against entity types in the curse_triggers tag", "Default: 1.5")
                .defineInRange("sculk_weapon_damage_multiplier", 1.5, 1.0, 100.0);
        sculkPickaxeDeepslateMiningSpeedMultiplier = builder
                .comment("Mining speed multiplier for a Sculk Pickaxe on blocks in the sculk_pickaxe_efficient tag", "Default: 2.0")
                .defineInRange("sculk_pickaxe_deepslate_mining_speed_multiplier", 2.0, 1.0, 100.0);
        sculkHoeSculkMiningSpeedMultiplier = builder
                .comment("Mining speed multiplier for a Sculk Hoe on blocks in the sculk_hoe_efficient tag", "Default: 2.0")
                .defineInRange("sculk_hoe_sculk_mining_speed_multiplier", 2.0, 1.0, 100.0);
        // Both cast distances must be between 1 and 128 blocks, while the sonic boom damage may be
        // set as low as 0.
        echoesTomeSonicBoomDistance = builder
                .comment("Tome of Echoes sonic boom cast distance in blocks", "Default: 32.0")
                .defineInRange("echoes_tome_sonic_boom_distance", 32.0, 1.0, 128.0);
        echoesTomeSonicBoomDamage = builder
                .comment("Tome of Echoes sonic boom damage", "Default: 10.0")
                .defineInRange("echoes_tome_sonic_boom_damage", 10.0, 0.0, 1000.0);
        // Both cooldowns are whole seconds from 0 up to 3600, which is one hour.
        echoesTomeCooldownSeconds = builder
                .comment("Tome of Echoes cooldown in seconds", "Default: 5")
                .defineInRange("echoes_tome_cooldown_seconds", 5, 0, 3600);
        awakeningTomeCastDistance = builder
                .comment("Maximum cast distance for the Tome of Awakening, in blocks", "Default: 32.0")
                .defineInRange("awakening_tome_cast_distance", 32.0, 1.0, 128.0);
        awakeningTomeCooldownSeconds = builder
                .comment("Tome of Awakening cooldown in seconds", "Default: 30")
                .defineInRange("awakening_tome_cooldown_seconds", 30, 0, 3600);
        // The radius may be as small as 0.5 and as large as 32 blocks.
        acceptanceTomeRadius = builder
                .comment("Tome of Acceptance ritual radius in blocks. Example: 3.0 creates a 7x7 area centered on the caster", "Default: 3.0")
                .defineInRange("acceptance_tome_radius", 3.0, 0.5, 32.0);
        // defineListAllowEmpty accepts an empty list, and each element must be a String containing
        // a colon, the namespace:path form of a dimension id, so a bare "overworld" entry fails
        // the check.
        allowedNormalDimensions = builder
                .comment("Allowed dimensions with normal daylight cycles for events", "Events in these dimensions will trigger only at night", "Warning: don't include fixed-time dimensions in this list")
                .defineListAllowEmpty("allowed_normal_dimensions", Arrays.asList("minecraft:overworld"), e -> (e instanceof String) && ((String) e).contains(":"));
        // Uses the same colon check as the normal-dimension list, and may also be left empty.
        allowedAlwaysDarkDimensions = builder
                .comment("Allowed always-dark dimensions for events", "These dimensions usually have fixed time, so events will trigger more often")
                .defineListAllowEmpty("allowed_always_dark_dimensions", Arrays.asList("minecraft:the_nether", "minecraft:the_end", "blue_skies:everdawn", "deeperdarker:otherside", "twilightforest:twilight_forest", "the_bumblezone:the_bumblezone"), e -> (e instanceof String) && ((String) e).contains(":"));
    }
}
