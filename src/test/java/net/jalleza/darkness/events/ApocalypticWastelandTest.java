/*
 * Drives the apocalyptic wasteland event and the block changes it makes. A cursed player trying to
 * sleep posts CanPlayerSleepEvent while the event probability config is set for that call. The
 * tests then check advancements, the darkness effect, shriekers on catalysts, sensors, hostile
 * mobs targeting the player, and the weather command. They also call awakenArea and
 * adaptEnvironment directly to check tag-driven block swaps. Tag changes made through bind are
 * rebound to the earlier members in finally blocks where a test depends on that.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jalleza.darkness.init.Config;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import org.junit.jupiter.api.Test;

class ApocalypticWastelandTest extends CursedPlayers {
    static void sleep(ServerPlayer player, int probability) {
        // Tests pass 0 or 100 as the probability; the config value is set only while the event is
        // posted.
        with(Config.apocalypticWastelandEventProbability, probability, () -> NeoForge.EVENT_BUS.post(new CanPlayerSleepEvent(player, player.blockPosition())));
    }

    /** A vanilla block that the tag's data lists but the stand-in does not register, registered and bound into that tag. */
    static Block tagged(String id, String tag) {
        Identifier key = Identifier.withDefaultNamespace(id);
        Block block = BuiltInRegistries.BLOCK.getValue(key);
        // The block is registered only when the lookup finds nothing; setId gives the new block
        // properties its registry key.
        if (block == null) block = Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, key))));
        bind(tag, block);
        return block;
    }

    static Set<Block> bind(String tag, Block block) {
        TagKey<Block> key = TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:" + tag));
        // The earlier members are copied into a new set, so the original set can be returned
        // unchanged for rebinding.
        Set<Block> old = BuiltInRegistries.BLOCK.getTagOrEmpty(key), members = new HashSet<>(old);
        members.add(block);
        BuiltInRegistries.BLOCK.bindTag(key, members);
        return old;
    }

    @Test
    void apocalypticWastelandWhenACursedPlayerTriesToSleep() {
        floor(4600, 0, 4600, 30);
        ServerPlayer player = cursed(4600.5, 0, 4600.5);
        sleep(player, 100);
        // 480 ticks give the event time to build its patch and spawn its mobs.
        HOST.runTicks(480);
        assertTrue(done(player, "apocalyptic_wasteland"));
        assertFalse(done(player, "you_hid_well"));
        List<BlockPos> shriekers = find(Blocks.SCULK_SHRIEKER, 4600, 0, 4600, 30);
        assertFalse(shriekers.isEmpty());
        // Every shrieker found must be able to summon and must sit on a sculk catalyst.
        assertTrue(shriekers.stream().allMatch(pos -> level().getBlockState(pos).getValue(BlockStateProperties.CAN_SUMMON)
                && level().getBlockState(pos.below()).is(Blocks.SCULK_CATALYST)));
        assertFalse(find(Blocks.SCULK_SENSOR, 4600, 0, 4600, 30).isEmpty());
        List<Monster> mobs = level().getEntitiesOfClass(Monster.class, new AABB(4570, -5, 4570, 4630, 5, 4630));
        // At least 8 monsters must be inside the box, each targeting the cursed player.
        assertTrue(mobs.size() >= 8 && mobs.stream().allMatch(mob -> mob.getTarget() == player));
        assertTrue(HOST.server.getCommands().performed.contains("weather thunder"));
    }

    @Test
    void nothingToBuildOnGrantsYouHidWellAndTheNextSleepIsCertain() {
        ServerPlayer player = cursed(4700, 0, 4600);
        // At probability 0 nothing happens.
        sleep(player, 0);
        assertFalse(done(player, "you_hid_well"));
        // At 100, with nothing to build on, the player gets you_hid_well and no darkness.
        sleep(player, 100);
        assertTrue(done(player, "you_hid_well"));
        assertFalse(player.hasEffect(MobEffects.DARKNESS));
        // After hiding, the next sleep brings darkness even at probability 0.
        sleep(player, 0);
        assertTrue(player.hasEffect(MobEffects.DARKNESS));
    }

    @Test
    void totemsDeepDarkAndNearbySculkKeepThePatchesAway() {
        ServerPlayer holder = cursed(4800, 0, 4600);
        holder.getInventory().add(new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
        sleep(holder, 100);
        // A charged totem in the inventory blocks both the advancement and the darkness.
        assertFalse(done(holder, "you_hid_well") || holder.hasEffect(MobEffects.DARKNESS));

        ServerPlayer nearSculk = cursed(4900, 0, 4600);
        // Sculk 10 blocks along x and z and 5 up is close enough to count as nearby.
        level().setBlock(new BlockPos(4910, 5, 4610), Blocks.SCULK.defaultBlockState(), 3);
        sleep(nearSculk, 100);
        HOST.runTicks(35);
        // After 35 ticks the player has darkness, no you_hid_well, and the sculk warning in the
        // overlay.
        assertTrue(nearSculk.hasEffect(MobEffects.DARKNESS) && !done(nearSculk, "you_hid_well"));
        assertEquals("You may not rest now, there is sculk nearby", nearSculk.overlayMessages.getLast().getString());

        ServerPlayer inDeepDark = cursed(5000, 0, 4600);
        Holder<Biome> plains = level().getBiome(inDeepDark.blockPosition());
        // The biome is swapped to deep_dark only for the sleep and put back in finally.
        level().setBiome(new Holder.Reference<>(BuiltInRegistries.lookup(Registries.BIOME), ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("deep_dark")), new Biome()));
        try {
            sleep(inDeepDark, 100);
        } finally {
            level().setBiome(plains);
        }
        assertTrue(inDeepDark.hasEffect(MobEffects.DARKNESS) && !done(inDeepDark, "you_hid_well"));
    }

    @Test
    void awakenAreaSwapsBlocksByTagButNeverNotReplaceableOnes() {
        floor(5100, 0, 4600, 9);
        Block granite = tagged("polished_granite", "polished_deepslate_replaceable");
        Block stone = tagged("stone", "deepslate_replaceable");
        // Reinforced deepslate is added to the polished tag for this call only. It must stay
        // unchanged even though it is tagged.
        Set<Block> old = bind("polished_deepslate_replaceable", Blocks.REINFORCED_DEEPSLATE);
        try {
            level().setBlock(new BlockPos(5102, 1, 4600), granite.defaultBlockState(), 3);
            level().setBlock(new BlockPos(5098, 1, 4600), stone.defaultBlockState(), 3);
            level().setBlock(new BlockPos(5100, 1, 4602), Blocks.REINFORCED_DEEPSLATE.defaultBlockState(), 3);
            assertTrue(ApocalypticWasteland.awakenArea(level(), 5100, 0, 4600, player(5100, 0, 4600)));
        } finally {
            BuiltInRegistries.BLOCK.bindTag(TagKey.create(Registries.BLOCK, Identifier.parse("the_darkness_will_find_you:polished_deepslate_replaceable")), old);
        }
        assertTrue(level().getBlockState(new BlockPos(5102, 1, 4600)).is(Blocks.POLISHED_DEEPSLATE));
        // Stone becomes one of three deepslate variants, so the test accepts any of them.
        assertTrue(Set.of(Blocks.DEEPSLATE, Blocks.COBBLED_DEEPSLATE, Blocks.INFESTED_DEEPSLATE).contains(level().getBlockState(new BlockPos(5098, 1, 4600)).getBlock()));
        assertTrue(level().getBlockState(new BlockPos(5100, 1, 4602)).is(Blocks.REINFORCED_DEEPSLATE));
        // The floor block at the centre becomes a shrieker.
        assertTrue(level().getBlockState(new BlockPos(5100, 0, 4600)).is(Blocks.SCULK_SHRIEKER));
    }

    @Test
    void functionalBlocksAreSwappedOnlyWhenTheConfigAllows() {
        Block table = tagged("crafting_table", "chiseled_deepslate_replaceable");
        for (int x : new int[] {5200, 5300}) {
            floor(x, 0, 4600, 9);
            level().setBlock(new BlockPos(x + 2, 1, 4600), table.defaultBlockState(), 3);
            // The functional-blocks config is true only for the area at x 5200. There the crafting
            // table turns to chiseled deepslate, and at 5300 it stays.
            with(Config.replaceFunctionalBlocks, x == 5200, () -> ApocalypticWasteland.awakenArea(level(), x, 0, 4600, player(x, 0, 4600)));
        }
        assertTrue(level().getBlockState(new BlockPos(5202, 1, 4600)).is(Blocks.CHISELED_DEEPSLATE));
        assertTrue(level().getBlockState(new BlockPos(5302, 1, 4600)).is(table));
    }

    @Test
    void replacingADoorKeepsTheServersBlockDropsRule() {
        Block door = tagged("oak_door", "air_replaceable");
        // The door is also bound into the minecraft:doors tag.
        BuiltInRegistries.BLOCK.bindTag(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("doors")), Set.of(door));
        level().setBlock(new BlockPos(5400, 1, 4600), door.defaultBlockState(), 3);
        // Block drops are turned off for this call and turned back on in finally.
        level().getGameRules().set(GameRules.BLOCK_DROPS, false);
        try {
            ApocalypticWasteland.adaptEnvironment(level(), 5400, 0, 4600);
        } finally {
            level().getGameRules().set(GameRules.BLOCK_DROPS, true);
        }
        assertTrue(level().getBlockState(new BlockPos(5400, 1, 4600)).isAir());
        // The last command run sets doTileDrops to false, the value the server had while the door
        // was removed.
        assertEquals("gamerule doTileDrops false", HOST.server.getCommands().performed.getLast());
    }
}
