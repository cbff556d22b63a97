// Stand-in for Minecraft's EquipmentSlotGroup, written for this project: only what the mod calls.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND(EquipmentSlot.MAINHAND), OFFHAND(EquipmentSlot.OFFHAND), FEET(EquipmentSlot.FEET), LEGS(EquipmentSlot.LEGS), CHEST(EquipmentSlot.CHEST), HEAD(EquipmentSlot.HEAD), BODY(EquipmentSlot.BODY);

    private final EquipmentSlot slot;

    EquipmentSlotGroup(EquipmentSlot slot) { this.slot = slot; }
    public boolean test(EquipmentSlot slot) { return this.slot == slot; }
    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) { return valueOf(slot.name()); }
}
