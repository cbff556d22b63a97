// Stand-in for Minecraft's Recipe, written for this project: only what the mod calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    ItemStack assemble(T input);

    RecipeSerializer<? extends Recipe<T>> getSerializer();

    RecipeType<? extends Recipe<T>> getType();

    record CommonInfo(boolean showNotification) {
        /**
         * When show_notification is absent it reads as true, as in Minecraft.
         */
        public static final MapCodec<CommonInfo> MAP_CODEC = Codec.BOOL.optionalFieldOf("show_notification", true).xmap(CommonInfo::new, CommonInfo::showNotification);
        public static final StreamCodec<ByteBuf, CommonInfo> STREAM_CODEC = ByteBufCodecs.BOOL.map(CommonInfo::new, CommonInfo::showNotification);
    }
}
