// Stand-in for Minecraft's LivingEntity, written for this project: only what the mod calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final AttributeMap attributes;
    protected final EntityEquipment equipment = new EntityEquipment();
    private float health;
    protected boolean dead;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemTicks;
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); attributes = new AttributeMap(DefaultAttributes.getSupplier(type)); health = getMaxHealth(); }
    public static AttributeSupplier.Builder createLivingAttributes() { return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }
    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }
    /**
     * Overwrites any effect of the same kind and always returns true; Minecraft merges with a
     * current instance and can refuse the effect.
     */
    public boolean addEffect(MobEffectInstance effect, Entity source) { activeEffects.put(effect.getEffect().value(), effect); return true; }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }
    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect.value()) != null; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.get(slot); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.set(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand.asEquipmentSlot()); }
    public void startUsingItem(InteractionHand hand) { usedItemHand = hand; useItem = getItemInHand(hand); useItemTicks = 0; }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemTicks = 0; }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public InteractionHand getUsedItemHand() { return usedItemHand; }
    public int getTicksUsingItem() { return isUsingItem() ? useItemTicks : 0; }
    public boolean isPickable() { return !isRemoved(); }
    public void startSleeping(BlockPos pos) { sleepingPos = pos; }
    public boolean isSleeping() { return sleepingPos != null; }
    /**
     * Follows body yaw here; Minecraft keeps head yaw as a value of its own.
     */
    public float getYHeadRot() { return getYRot(); }
    public void tick() { super.tick(); if (isUsingItem()) useItemTicks++; activeEffects.values().removeIf(effect -> !effect.tickDown()); }
    /**
     * Takes the full amount off health, with no armor, resistance or invulnerability time between
     * hits, unlike Minecraft.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { if (isInvulnerable() || dead || health <= 0.0F) return false; setHealth(health - amount); if (health <= 0.0F) die(source); return true; }
    /**
     * Only sets the flag here: no loot drops as in Minecraft.
     */
    public void die(DamageSource source) { dead = true; }
}
