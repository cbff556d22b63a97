/*
 * Checks that the mod's payload and recipe stream codecs read back exactly what they write, and
 * that a totem activation sent to a joined player changes the client renderer's activation item.
 * roundTrip encodes a value into a fresh buffer, decodes it with the same codec and requires the
 * buffer to be drained, so each test only has to compare the decoded value with the sent one.
 */
package net.jalleza.darkness.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import io.netty.buffer.Unpooled;
import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.recipes.SculkCompressionRecipe;
import net.jalleza.darkness.recipes.SculkExtractionRecipe;
import net.jalleza.darkness.recipes.WeightedOutput;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import org.junit.jupiter.api.Test;

class NetworkTest extends ModTest {
    /**
     * Requiring zero readable bytes after decoding catches an encoder that writes a field its
     * decoder never reads, which equality checks alone would miss.
     */
    private static <T> T roundTrip(StreamCodec<RegistryFriendlyByteBuf, T> codec, T value) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buffer, value);
        T decoded = codec.decode(buffer);
        assertEquals(0, buffer.readableBytes());
        return decoded;
    }

    @Test
    void totemActivationReachesClientHandler() {
        ServerPlayer player = joinPlayer(1900, 64, 0);
        // The client-side assertion comes straight after the send, so the payload must be
        // delivered and handled before sendTotemActivation returns: true should show the charged
        // totem and false the cursed one.
        ModNetworking.sendTotemActivation(player, true);
        assertTrue(Minecraft.getInstance().gameRenderer.itemActivationItem.is(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()));
        ModNetworking.sendTotemActivation(player, false);
        assertTrue(Minecraft.getInstance().gameRenderer.itemActivationItem.is(ModItems.CURSED_TOTEM.get()));
        player.discard();
    }

    @Test
    void payloadCodecsKeepEveryFlagInPlace() {
        assertEquals(new TotemActivationPayload(true), roundTrip(TotemActivationPayload.STREAM_CODEC, new TotemActivationPayload(true)));
        // The two payloads swap their second and third flags, so a codec that wrote those booleans
        // in the wrong order would decode each into the other and fail.
        for (OpenGuideBookPayload payload : List.of(new OpenGuideBookPayload(true, true, false, false), new OpenGuideBookPayload(true, false, true, false))) {
            assertEquals(payload, roundTrip(OpenGuideBookPayload.STREAM_CODEC, payload));
        }
    }

    @Test
    void recipeCodecsKeepEveryField() {
        SculkExtractionRecipe sent = new SculkExtractionRecipe(new Recipe.CommonInfo(false), "sculky", Ingredient.of(Items.SCULK, Items.COBBLED_DEEPSLATE),
                List.of(new WeightedOutput(new ItemStackTemplate(Items.SCULK_SENSOR, 2), 0.125), new WeightedOutput(new ItemStackTemplate(Items.ECHO_SHARD), 1.0)), 123);
        SculkExtractionRecipe got = roundTrip(SculkExtractionRecipe.STREAM_CODEC, sent);
        // Packing the accessor values into lists checks all five fields in one assertion. List
        // equality is ordered, so the ingredient's two items must come back in order, and the
        // 0.125 chance is exact in binary, so it can be compared exactly.
        assertEquals(List.of(false, "sculky", List.of(Items.SCULK, Items.COBBLED_DEEPSLATE), sent.outputs(), 123),
                List.of(got.showNotification(), got.group(), got.ingredient().items(), got.outputs(), got.processingTime()));
        // This recipe sets showNotification to true and uses an empty group, so both boolean
        // values and an empty string pass through the codecs.
        SculkCompressionRecipe pressed = new SculkCompressionRecipe(new Recipe.CommonInfo(true), "", Ingredient.of(ModItems.DEEP_CORE.get()),
                new ItemStackTemplate(ModItems.ANCIENT_INGOT.get(), 3), 77);
        SculkCompressionRecipe back = roundTrip(SculkCompressionRecipe.STREAM_CODEC, pressed);
        assertEquals(List.of(true, "", List.of(ModItems.DEEP_CORE.get()), pressed.result(), 77),
                List.of(back.showNotification(), back.group(), back.ingredient().items(), back.result(), back.processingTime()));
    }
}
