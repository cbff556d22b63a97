/*
 * Item template paired with the probability that SculkExtractionRecipe's craft produces it.
 */
package net.jalleza.darkness.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public record WeightedOutput(ItemStackTemplate result, double chance) {
    /**
     * In data, chance must lie between 0 and 1 and defaults to 1.0, so an entry with no chance is
     * always produced. The stream codec sends the double without a range check.
     */
    public static final Codec<WeightedOutput> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
                ItemStackTemplate.CODEC.fieldOf("result").forGetter(WeightedOutput::result),
                Codec.doubleRange(0, 1).optionalFieldOf("chance", 1.0D).forGetter(WeightedOutput::chance)
        ).apply(instance, WeightedOutput::new);
    });
    public static final StreamCodec<RegistryFriendlyByteBuf, WeightedOutput> STREAM_CODEC = StreamCodec.composite(
            ItemStackTemplate.STREAM_CODEC, WeightedOutput::result,
            ByteBufCodecs.DOUBLE, WeightedOutput::chance,
            WeightedOutput::new
    );

    /**
     * Builds a stack from the template on every call, so each craft gets its own stack.
     */
    public ItemStack createStack() {
        return this.result.create();
    }
}
