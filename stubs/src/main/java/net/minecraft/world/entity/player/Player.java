// Stand-in for Minecraft's Player, written for this project: only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this, equipment);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory, true, this);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private int containerCounter;
    private int sleepCounter;
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public final List<Component> overlayMessages = new ArrayList<>();

    protected Player(EntityType<? extends Player> type, Level level) { super(type, level); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.getSelectedSlot(), stack); else super.setItemSlot(slot, stack); }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public Abilities getAbilities() { return abilities; }
    public int getSleepTimer() { return sleepCounter; }
    public void awardStat(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }
    /**
     * Menus are numbered 1 to 100 in turn here, like a server player's; Minecraft's base Player
     * opens nothing and returns an empty result.
     */
    public OptionalInt openMenu(MenuProvider provider) { containerCounter = containerCounter % 100 + 1; containerMenu = provider.createMenu(containerCounter, inventory, this); return OptionalInt.of(containerCounter); }
    /**
     * When the player is not sleeping, the counter drops straight to 0, while Minecraft keeps
     * counting after waking and resets at 110.
     */
    public void tick() { super.tick(); sleepCounter = isSleeping() ? Math.min(sleepCounter + 1, 100) : 0; cooldowns.tick(); }
    /**
     * Steps along the view in 0.05-block increments and hits any non-air block as a full cube,
     * ignoring includeFluids and block shapes, unlike Minecraft's exact ray clip.
     */
    public HitResult pick(double range, float partialTick, boolean includeFluids) { Vec3 eye = getEyePosition(), view = getViewVector(partialTick); BlockPos last = BlockPos.containing(eye); for (double d = 0; d <= range; d += 0.05) { Vec3 at = eye.add(view.scale(d)); BlockPos pos = BlockPos.containing(at); if (!level().getBlockState(pos).isAir()) return new BlockHitResult(at, faceTowards(pos, last), pos, false); last = pos; } Vec3 end = eye.add(view.scale(range)); return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end)); }
    private static Direction faceTowards(BlockPos pos, BlockPos from) { for (Direction d : Direction.values()) if (pos.relative(d).equals(from)) return d; return Direction.UP; }
}
