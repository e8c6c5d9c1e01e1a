/*
 * Registers the menu type used to open the bag screen, under the mod's namespace, through a
 * deferred register.
 */
package org.obdavo.artifactstoolsandweapons.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.obdavo.artifactstoolsandweapons.bag.BagMenu;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(BuiltInRegistries.MENU, "artifactstoolsandweapons");

    /**
     * IMenuTypeExtension.create lets the client build BagMenu with the extra data buffer the
     * server sends, so BagMenu::new has to accept the window id, player inventory and buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<BagMenu>> BAG =
        MENUS.register("bag", () -> IMenuTypeExtension.create(BagMenu::new));
}
