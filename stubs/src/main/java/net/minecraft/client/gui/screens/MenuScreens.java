// Stand-in of the host.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        // A second registration replaces the first; vanilla throws on the duplicate.
        SCREENS.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public static void openClientMenu(AbstractContainerMenu menu, Component title) {
        var factory = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(menu.getType());
        // Vanilla logs a warning for this case rather than throwing.
        if (factory == null) throw new IllegalStateException("No screen registered for menu type " + menu.getType());
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(factory.create(menu, mc.player.getInventory(), title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
