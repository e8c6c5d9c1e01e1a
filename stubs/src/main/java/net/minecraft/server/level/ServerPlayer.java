// Stand-in of the host.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public final net.minecraft.server.network.ServerGamePacketListenerImpl connection = new net.minecraft.server.network.ServerGamePacketListenerImpl(this);
    public AbstractContainerMenu clientMenu;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    /**
     * Builds the client menu and screen at once, in the same process, from the extra data, instead
     * of sending an open-screen packet.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        // What the server writes is what the client's menu factory reads.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        MenuType<?> type = menu.getType();
        clientMenu = type.create(containerCounter, getInventory(), buf);
        net.minecraft.client.gui.screens.MenuScreens.openClientMenu(clientMenu, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }
}
