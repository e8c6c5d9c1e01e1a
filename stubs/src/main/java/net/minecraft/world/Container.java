// Stand-in of the host.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    ItemStack removeItem(int slot, int count);

    /**
     * A no-op default here; in the host, setChanged is abstract.
     */
    default void setChanged() { }
    default void startOpen(Player player) { }
    default void stopOpen(Player player) { }
    default int getMaxStackSize() { return 99; }

}
