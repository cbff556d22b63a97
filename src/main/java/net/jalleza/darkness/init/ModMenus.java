/*
 * Registers the menu types for the sculk extractor and sculk compressor screens.
 */
package net.jalleza.darkness.init;

import net.jalleza.darkness.world.inventory.SculkCompressorMenu;
import net.jalleza.darkness.world.inventory.SculkExtractorMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
  public static final DeferredRegister<MenuType<?>> REGISTRY =
      DeferredRegister.create(Registries.MENU, "the_darkness_will_find_you");
  /**
   * `SculkExtractorMenu::new` is the factory the game calls with a container id and player
   * inventory when opening this menu. `VANILLA_SET` ties it to the base feature set.
   */
  public static final DeferredHolder<MenuType<?>, MenuType<SculkExtractorMenu>> SCULK_EXTRACTOR =
      REGISTRY.register(
          "sculk_extractor", () -> new MenuType<>(SculkExtractorMenu::new, FeatureFlags.VANILLA_SET));
  /**
   * The compressor menu follows the same pattern as the extractor, and its name matches the
   * compressor block and block item so the three line up by id.
   */
  public static final DeferredHolder<MenuType<?>, MenuType<SculkCompressorMenu>>
      SCULK_COMPRESSOR =
          REGISTRY.register(
              "sculk_compressor",
              () -> new MenuType<>(SculkCompressorMenu::new, FeatureFlags.VANILLA_SET));
}
