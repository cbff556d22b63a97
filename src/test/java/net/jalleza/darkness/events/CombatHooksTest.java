/*
 * Posts damage events and ticks the test server to check the mod's combat hooks: ancient-gear
 * lifesteal, a hurt spreader summoning a sculk catalyst, and sculk animals marking what they hit.
 * Every hit goes through hit(), which posts a LivingIncomingDamageEvent on the NeoForge bus so
 * that only the event's listeners react. spawn() adds mobs at y 64 to the shared test level, and
 * animal() supplies vanilla animal types that carry attributes. Each test works at its own
 * coordinates, so entities from other tests stay out of range.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.entities.SpreaderEntity;
import net.jalleza.darkness.init.Effects;
import net.jalleza.darkness.init.Entities;
import net.jalleza.darkness.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.feline.Ocelot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import org.junit.jupiter.api.Test;

class CombatHooksTest extends ModTest {
    /**
     * The event is only posted and no damage is applied, so only the listeners react to the
     * attacker and the amount.
     */
    private static void hit(LivingEntity victim, LivingEntity attacker, float amount) {
        NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(victim, level().damageSources().mobAttack(attacker), amount));
    }

    private static <T extends LivingEntity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(level(), EntitySpawnReason.MOB_SUMMONED);
        entity.setPos(x, 64, z);
        level().addFreshEntity(entity);
        return entity;
    }

    private static ServerPlayer ancientPlayer(double z) {
        // Full ancient armour and an ancient axe at half of the 20 health, so a heal shows as a
        // rise above 10 and can still be capped.
        ServerPlayer player = joinPlayer(8300, 64, z);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.ANCIENT_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.ANCIENT_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.ANCIENT_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.ANCIENT_BOOTS.get()));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ANCIENT_AXE.get()));
        player.setHealth(10);
        return player;
    }

    @Test
    void ancientLifestealHeals() {
        // The three players stand on their own z rows, ten blocks apart, and each hits a wretched
        // spawned one block east of it.
        ServerPlayer player = ancientPlayer(8300), capped = ancientPlayer(8310), barefoot = ancientPlayer(8320);
        barefoot.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        capped.setHealth(19);
        for (ServerPlayer attacker : new ServerPlayer[] {player, capped, barefoot}) {
            hit(spawn(Entities.WRETCHED.get(), 8301, attacker.getZ()), attacker, 10);
            attacker.discard();
        }
        // A 10-damage hit heals the fully equipped player by 1.7, from 10 to 11.7. The capped
        // player would reach 20.7 but stops at the 20 maximum, and without boots nothing heals.
        assertEquals(11.7F, player.getHealth(), 1e-4);
        assertEquals(20, capped.getHealth());
        assertEquals(10, barefoot.getHealth());
    }

    @Test
    void hurtSpreaderSummonsACatalystAfterItsCast() {
        // A 9 by 9 deepslate floor at y 63 under the spreader.
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) level().setBlock(new BlockPos(8400 + x, 63, 8400 + z), Blocks.DEEPSLATE.defaultBlockState(), 3);
        SpreaderEntity spreader = spawn(Entities.SPREADER.get(), 8400.5, 8400.5);
        Entity friend = spawn(Entities.SHACKLED.get(), 8402.5, 8400.5);
        hit(spreader, spawn(Entities.WRETCHED.get(), 8399, 8400), 2);
        // Nineteen ticks after the hit there is still no catalyst; the twentieth tick places
        // exactly one inside the box scanned by catalysts().
        HOST.runTicks(19);
        assertEquals(0, catalysts());
        HOST.runTicks(1);
        assertEquals(1, catalysts());
        spreader.discard();
        friend.discard();
    }

    /**
     * Counts sculk catalysts in the 9 by 10 by 9 box from (8396, 59, 8396) to (8404, 68, 8404)
     * around the spreader.
     */
    private static long catalysts() {
        long found = 0;
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(8396, 59, 8396), new BlockPos(8404, 68, 8404))) if (level().getBlockState(pos).is(Blocks.SCULK_CATALYST)) found++;
        return found;
    }

    // Vanilla animals the stand-in does not register: a type with animal attributes.
    private static <T extends Animal> T animal(EntityType.EntityFactory<T> factory, double z) {
        // Attributes must be registered before create(), because a living entity looks up its
        // default attributes when it is constructed; 0.9 by 1.4 is the hitbox.
        EntityType<T> type = new EntityType<>(factory, 0.9F, 1.4F);
        DefaultAttributes.put(type, Animal.createAnimalAttributes().build());
        return spawn(type, 8500, z);
    }

    @Test
    void sculkAnimalsMarkOnlyTheirOwnKind() {
        Cow cow = animal(Cow::new, 8500), pigHitCow = animal(Cow::new, 8502);
        Ocelot ocelot = animal(Ocelot::new, 8504);
        // A sculk cow hitting a cow and a sculk cat hitting an ocelot mark the target. A sculk pig
        // hitting a cow does not, so the mark depends on the attacker matching the victim's kind.
        hit(cow, spawn(Entities.SCULK_COW.get(), 8501, 8500), 1);
        hit(ocelot, spawn(Entities.SCULK_CAT.get(), 8501, 8504), 1);
        hit(pigHitCow, spawn(Entities.SCULK_PIG.get(), 8501, 8502), 1);
        assertTrue(cow.hasEffect(Effects.MARKED) && ocelot.hasEffect(Effects.MARKED));
        assertFalse(pigHitCow.hasEffect(Effects.MARKED));
    }
}
