/*
 * Adds a multiplicative attribute bonus, labelled as movement speed, to Ancient armor pieces
 * whenever the game asks an item stack for its attribute modifiers in a slot. The static handler
 * first confirms that the stack is Ancient armor for the event's slot. It then picks a fixed UUID
 * for that slot, so each of the four pieces carries its own distinct modifier.
 */
package net.jalleza.darkness.events;

import java.util.UUID;

import net.jalleza.darkness.items.AncientGear;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AncientArmorAttributes {
    private static final UUID ANCIENT_HELMET_SPEED_UUID = UUID.fromString("f848ec24-0afb-47d3-83f4-0e7d39d61d3d");
    private static final UUID ANCIENT_CHESTPLATE_SPEED_UUID = UUID.fromString("19c54ecd-f7a0-4f51-a26a-81797c5e99e5");
    private static final UUID ANCIENT_LEGGINGS_SPEED_UUID = UUID.fromString("06f4dc12-dc44-4e13-9c53-cb02013875fe");
    private static final UUID ANCIENT_BOOTS_SPEED_UUID = UUID.fromString("227619cc-219c-4cad-b7fb-3f0853513b85");

    @SubscribeEvent
    public static void addAncientArmorAttributes(ItemAttributeModifierEvent event) {
        EquipmentSlot slot = event.getSlotType();

        // This check must come first, because getSpeedModifierId throws for any slot other than
        // the four armor slots.
        if (!AncientGear.isAncientArmorForSlot(event.getItemStack(), slot)) {
            return;
        }

        // MULTIPLY_BASE adds 0.1 times the attribute's base value for each piece, so with a base
        // of 0.1 one piece adds 0.01 and a full set adds 0.04.
        event.addModifier(
                Attributes.f_22279_,
                new AttributeModifier(
                        getSpeedModifierId(slot),
                        "Ancient armor movement speed",
                        0.1D,
                        AttributeModifier.Operation.MULTIPLY_BASE
                )
        );
    }

    private static UUID getSpeedModifierId(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> ANCIENT_HELMET_SPEED_UUID;
            case CHEST -> ANCIENT_CHESTPLATE_SPEED_UUID;
            case LEGS -> ANCIENT_LEGGINGS_SPEED_UUID;
            case FEET -> ANCIENT_BOOTS_SPEED_UUID;
            // Non-armor slots such as the hands land here, so callers must filter the slot before
            // asking for an id.
            default -> throw new IllegalArgumentException("Unsupported Ancient armor slot: " + slot);
        };
    }
}
