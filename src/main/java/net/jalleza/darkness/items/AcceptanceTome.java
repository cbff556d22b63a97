/*
 * A single-stack epic tome that a player can channel while their curse advancement is done and
 * their acceptance advancement is not. It grants acceptance to every player near them. On the
 * server, use starts the channel only for such a player. Each following tick, onUseTick darkens
 * nearby players, draws a particle ring and plays timed sounds, then at tick 34 completes the
 * ritual and consumes the tome. Darkness, sounds and rewards all use the same ritual area: a flat
 * circle of the configured radius around the caster, within two blocks vertically and in the same
 * level. The curse state lives only in the two advancements, which are looked up on the server
 * each time.
 */
package net.jalleza.darkness.items;

import java.util.List;

import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.init.Config;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class AcceptanceTome extends Item {
    private static final int TICKS_PER_SECOND = 20;
    private static final int CHARGE_DURATION = 34;
    private static final int CURING_SOUND_TICK = 16;
    private static final int MAX_USE_DURATION = 72000;
    private static final Identifier CURSE_TRIGGERED_ADVANCEMENT = Identifier.parse("the_darkness_will_find_you:there_is_no_way_back");
    private static final Identifier CURSE_ACCEPTED_ADVANCEMENT = Identifier.parse("the_darkness_will_find_you:sweet_dreams_again");

    public AcceptanceTome(Properties properties) {
        super(properties.stacksTo(1)
                .rarity(Rarity.EPIC)
                .repairable(TomeRepairMaterials.REPAIRS_CURSED_TOMES));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server checks the curse, since advancement progress is held there; the client
        // side always reports FAIL.
        if(level.isClientSide()) {
            return InteractionResult.FAIL;
        }

        if (player instanceof ServerPlayer serverPlayer && hasActiveCurse(serverPlayer)) {
            // Starting use begins the channel whose ticks drive onUseTick, and the opening
            // heartbeat is played once here.
            player.startUsingItem(hand);
            if(level instanceof ServerLevel serverLevel) {
                playRitualSound(serverLevel, serverPlayer, SoundEvents.WARDEN_HEARTBEAT, 2, 0.8f);
            }
            return InteractionResult.CONSUME;
        }
        return InteractionResult.FAIL;
    }

    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity user) {
        // The use duration only sets the base from which elapsed ticks are counted; the ritual
        // stops itself long before this runs out.
        return MAX_USE_DURATION;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
        return ItemUseAnimation.BOW;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack itemStack, int ticksRemaining) {
        if(!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if(!(entity instanceof ServerPlayer caster)) {
            return;
        }

        // Elapsed ticks are the duration minus the ticks remaining, for example 72000 - 71984 =
        // 16, the curing sound tick, and 72000 - 71966 = 34, the completion tick.
        int elapsedTicks = getUseDuration(itemStack, entity) - ticksRemaining;
        double radius = Config.acceptanceTomeRadius.get();
        applyRitualDarkness(serverLevel, caster, radius);
        // Particles are drawn every fifth elapsed tick (0, 5, 10 and so on) rather than every
        // tick, while darkness is checked on every tick.
        if (elapsedTicks % 5 == 0) {
            spawnRitualParticles(serverLevel, entity, radius);
        }

        // The curing sound also requires that the caster is still using this tome.
        if (elapsedTicks == CURING_SOUND_TICK && isCastingThisTome(caster)) {
            playRitualSound(serverLevel, caster, SoundEvents.ZOMBIE_VILLAGER_CONVERTED, 3f, 1f);
        }

        // The check for elapsedTicks > 0 keeps tick 0 from repeating the heartbeat that use
        // already played.
        if (elapsedTicks > 0 && elapsedTicks % 40 == 0) {
            playRitualSound(serverLevel, caster, SoundEvents.WARDEN_HEARTBEAT, 2f, 0.75f);
        }

        // At 34 ticks, which is 1.7 seconds at 20 ticks per second, the ritual is attempted once
        // and use stops either way, so a failed attempt needs a new use.
        if (elapsedTicks == CHARGE_DURATION) {
            completeRitualAndConsume(caster, itemStack);
            entity.stopUsingItem();
        }
    }

    @Override
    public boolean releaseUsing(ItemStack itemStack, Level level, LivingEntity entity, int remainingTime) {
        int elapsedTicks = getUseDuration(itemStack, entity) - remainingTime;

        // Releasing before 34 ticks does nothing and consumes nothing. A later release attempts
        // the ritual again, but completeRitual refuses once the caster's curse is accepted, so it
        // cannot award twice.
        if (elapsedTicks < CHARGE_DURATION) {
            return false;
        }

        return entity instanceof ServerPlayer player && completeRitualAndConsume(player, itemStack);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity entity) {
        return itemStack;
    }

    /**
     * The use stat and the shrink happen only after a successful ritual, and players with
     * instabuild keep the tome.
     */
    private boolean completeRitualAndConsume(ServerPlayer player, ItemStack itemStack) {
        if (!completeRitual(player)) {
            return false;
        }

        player.awardStat(Stats.ITEM_USED.get(this));
        if (!player.getAbilities().instabuild) {
            itemStack.shrink(1);
        }

        return true;
    }

    private boolean completeRitual(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        if (server == null) {
            return false;
        }
        if (!hasActiveCurse(player)) {
            return false;
        }

        // This is the same acceptance advancement that hasActiveCurse reads, so awarding it ends
        // the curse state for each target.
        AdvancementHolder curseAccepted = server.getAdvancements().get(CURSE_ACCEPTED_ADVANCEMENT);
        if (curseAccepted == null) {
            TDWFYMod.LOGGER.warn("Missing Tome of Acceptance ritual advancement");
            return false;
        }

        ServerLevel level = player.level();
        double radius = Config.acceptanceTomeRadius.get();
        int affectedPlayers = 0;
        // Removing darkness first lets the new 100-tick, five-second effect replace any existing
        // darkness whatever its length. Every player in the area gets it, but only those newly
        // awarded are counted.
        for (ServerPlayer target : getRitualPlayers(level, player, radius)) {
            if (awardCurseAccepted(target, curseAccepted)) {
                affectedPlayers++;
            }
            target.removeEffect(MobEffects.DARKNESS);
            target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, TICKS_PER_SECOND * 5, 0, false, false, true));
        }

        // The caster always falls in their own area, since dx, dz and dy are all zero, and has
        // just passed hasActiveCurse, so the caster alone brings the count to at least one.
        return affectedPlayers > 0;
    }

    private boolean awardCurseAccepted(ServerPlayer player, AdvancementHolder curseAccepted) {
        // getOrStartProgress creates progress if there is none. Awarding each remaining criterion
        // completes the advancement, and a player already done is skipped and not counted.
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(curseAccepted);
        if (progress.isDone()) {
            return false;
        }

        for (String criterion : progress.getRemainingCriteria()) {
            player.getAdvancements().award(curseAccepted, criterion);
        }
        return true;
    }

    /**
     * Horizontal distance is compared squared. With radius 4 the limit is 16, so a player 3 blocks
     * east and 3 south (9 + 9 = 18) is outside. The vertical limit is a fixed 2 blocks whatever
     * the radius.
     */
    private boolean isInsideRitualArea(ServerPlayer caster, ServerPlayer target, double radius) {
        double dx = target.getX() - caster.getX();
        double dz = target.getZ() - caster.getZ();
        return caster.level() == target.level()
                && Math.abs(target.getY() - caster.getY()) <= 2
                && dx * dx + dz * dz <= radius * radius;
    }

    private List<ServerPlayer> getRitualPlayers(ServerLevel level, ServerPlayer caster, double radius) {
        return level.getPlayers(target -> isInsideRitualArea(caster, target, radius));
    }

    private void applyRitualDarkness(ServerLevel level, ServerPlayer caster, double radius) {
        for (ServerPlayer target : getRitualPlayers(level, caster, radius)) {
            MobEffectInstance darkness = target.getEffect(MobEffects.DARKNESS);
            // Darkness is renewed to 60 ticks only when under 50 remain, so it is not re-added
            // every tick. The flags make it not ambient and hide its particles but show its icon.
            if (darkness == null || darkness.getDuration() < 50) {
                target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, false, true));
            }
        }
    }

    private void playRitualSound(ServerLevel level, ServerPlayer caster, SoundEvent sound, float volume, float pitch) {
        // A single random seed is shared by every packet so all listeners hear the same variation.
        // Packets go only to players in the area, placed at the caster, in the hostile sound
        // category.
        long seed = level.getRandom().nextLong();
        double radius = Config.acceptanceTomeRadius.get();
        for (ServerPlayer target : getRitualPlayers(level, caster, radius)) {
            target.connection.send(
                    new ClientboundSoundPacket(
                            Holder.direct(sound),
                            SoundSource.HOSTILE,
                            caster.getX(),
                            caster.getY(),
                            caster.getZ(),
                            volume,
                            pitch,
                            seed
                    )
            );
        }
    }

    private boolean isCastingThisTome(ServerPlayer player) {
        return player.isUsingItem() && player.getUseItem().is(this);
    }

    private void spawnRitualParticles(ServerLevel level, LivingEntity entity, double radius) {
        // The ring gets 12 points per block of radius, with a floor of 12. Radius 3 gives 36
        // points spaced 10 degrees apart, and radius 0.5 gives ceil(6) = 6, raised to 12.
        int points = Math.max(12, Mth.ceil(radius * 12));
        double y = entity.getY() + 0.1D;

        for (int i = 0; i < points; i++) {
            double angle = (Math.PI * 2D) * i / points;
            double x = entity.getX() + Math.cos(angle) * radius;
            double z = entity.getZ() + Math.sin(angle) * radius;
            level.sendParticles(ParticleTypes.SCULK_SOUL, x, y, z, 1, 0.03D, 0.02D, 0.03D, 0.0D);
        }
    }

    /**
     * An active curse means triggered is done and accepted is not. A missing advancement logs a
     * warning and counts as no curse, which makes use fail.
     */
    private boolean hasActiveCurse(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        if (server == null) {
            return false;
        }

        AdvancementHolder curseTriggered = server.getAdvancements().get(CURSE_TRIGGERED_ADVANCEMENT);
        AdvancementHolder curseAccepted = server.getAdvancements().get(CURSE_ACCEPTED_ADVANCEMENT);
        if (curseTriggered == null || curseAccepted == null) {
            TDWFYMod.LOGGER.warn("Missing Tome of Acceptance curse-state advancement");
            return false;
        }

        boolean curseIsTriggered = player.getAdvancements().getOrStartProgress(curseTriggered).isDone();
        boolean curseIsAccepted = player.getAdvancements().getOrStartProgress(curseAccepted).isDone();
        return curseIsTriggered && !curseIsAccepted;
    }
}
