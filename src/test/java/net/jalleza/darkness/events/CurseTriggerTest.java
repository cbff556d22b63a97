/*
 * Checks which events grant the curse advancement there_is_no_way_back. A player heard by a sculk
 * mob's vibration listener gets it, as does a player hit by a sculk mob's attack and the owner of
 * a projectile that was heard. Hits from other mobs, or from no entity, do not grant it. vibrate()
 * feeds vibrations straight into the mob's listener and hits are posted as damage events, so no
 * sound travels and no damage is dealt.
 */
package net.jalleza.darkness.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.jalleza.darkness.init.Entities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import org.junit.jupiter.api.Test;

class CurseTriggerTest extends CursedPlayers {
    private static <T extends Mob> T spawn(EntityType<T> type, int x) {
        return type.spawn(level(), new BlockPos(x, 64, 0), EntitySpawnReason.MOB_SUMMONED);
    }

    /** The game hands the vibration to the mob's listener; the mob's next tick receives it. */
    private static void vibrate(Mob hearer, Entity source) {
        List<VibrationSystem.Listener> listeners = new ArrayList<>();
        // Collects the mob's dynamic game event listeners; the first is used as its vibration
        // listener, and getFirst throws if the mob registered none.
        hearer.updateDynamicGameEventListener((listener, level) -> listeners.add((VibrationSystem.Listener) listener.getListener()));
        // A shriek from the source entity at its position. The tick that follows is what delivers
        // it, so it has to run before discard.
        listeners.getFirst().handleGameEvent(level(), GameEvent.SHRIEK, GameEvent.Context.of(source), source.position());
        hearer.tick();
        hearer.discard();
    }

    private static void hit(LivingEntity target, DamageSource source) {
        NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(target, source, 2.0F));
    }

    @Test
    void curseTrigger() {
        ServerPlayer heard = player(3702, 64, 0), hit = player(3710, 64, 0);
        vibrate(spawn(Entities.SCULK_PIG.get(), 3700), heard);
        Mob cow = spawn(Entities.SCULK_COW.get(), 3711);
        hit(hit, level().damageSources().mobAttack(cow));
        cow.discard();
        assertTrue(done(heard, "there_is_no_way_back"));
        assertTrue(done(hit, "there_is_no_way_back"));
    }

    @Test
    void projectileShotByAPlayerCreditsItsOwner() {
        ServerPlayer shooter = player(3800, 64, 0);
        // An anonymous projectile whose type's factory returns null. It is never added to the
        // level and reaches the listener only through the event context.
        Projectile arrow = new Projectile(new EntityType<>((type, level) -> null, 0.5F, 0.5F), level()) {};
        arrow.setOwner(shooter);
        arrow.setPos(3804, 64, 0);
        vibrate(spawn(Entities.SPREADER.get(), 3808), arrow);
        assertTrue(done(shooter, "there_is_no_way_back"));
    }

    @Test
    void hitsFromOtherMobsOrNoEntityDoNotCurse() {
        ServerPlayer player = player(3900, 64, 0);
        Mob wretched = spawn(Entities.WRETCHED.get(), 3901);
        hit(player, level().damageSources().mobAttack(wretched));
        // A mob-attack source with no direct or causing entity.
        hit(player, level().damageSources().source(DamageTypes.MOB_ATTACK, null, null));
        wretched.discard();
        assertFalse(done(player, "there_is_no_way_back"));
    }
}
