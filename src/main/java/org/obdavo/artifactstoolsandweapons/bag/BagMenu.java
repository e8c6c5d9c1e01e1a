/*
 * Builds the container screen for a bag. It lays out a grid of bag slots sized by the tier, then
 * the player's 27 main-inventory slots, then the 9 hotbar slots, all centred in a panel whose size
 * is computed from the tier. The client builds it from a buffer, with a fresh empty container and
 * no bag stack, while the server passes the real container and the bag's ItemStack. Shift-click
 * moves stacks between the bag range [0, tier.slots) and the player range after it. The menu stays
 * open only while that exact stack is still in the player's inventory, and the locked inventory
 * slot can be neither taken from nor placed into.
 */
package org.obdavo.artifactstoolsandweapons.bag;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.obdavo.artifactstoolsandweapons.item.BagItem;
import org.obdavo.artifactstoolsandweapons.registry.ModMenus;

public class BagMenu extends AbstractContainerMenu {
    private final BagTier tier;
    private final Container container;
    private final ItemStack bag;
    private final int lockedSlot;
    private final int imageWidth;
    private final int imageHeight;

    public BagMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        // The buffer is read as the tier id first and then the locked slot, so whatever writes it
        // must use the same order. With the bag passed as null, stillValid always returns true on
        // the client.
        this(id, inv, BagTier.byId(buf.readVarInt()), null, null, buf.readVarInt());
    }

    public BagMenu(int id, Inventory inv, BagTier tier, Container container, ItemStack bag, int lockedSlot) {
        super(ModMenus.BAG.get(), id);
        this.tier = tier;
        // A null container means the client side, which gets a blank container of tier.slots; the
        // server syncs the real contents into it.
        this.container = container != null ? container : new SimpleContainer(tier.slots);
        this.bag = bag;
        this.lockedSlot = lockedSlot;
        checkContainerSize(this.container, tier.slots);
        this.container.startOpen(inv.player);

        int cols = tier.columns;
        // Panels are at least 9 columns wide so the player inventory fits: OVERWORLD gives 9*18+14
        // = 176 and END gives 12*18+14 = 230.
        int width = Math.max(cols, 9) * 18 + 14;
        this.imageWidth = width;
        // For OVERWORLD (3 rows) the height is 17+54+14+76+7+3 = 171.
        this.imageHeight = 17 + tier.rows * 18 + 14 + 76 + 7 + 3;

        // Centres the bag grid horizontally: for END, (230-216)/2+1 = 8.
        int bagX = (width - cols * 18) / 2 + 1;
        for (int r = 0; r < tier.rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Indices run row by row from 0, so bag slots hold menu indices 0 to tier.slots-1,
                // which quickMoveStack relies on.
                addSlot(new BagSlot(this.container, c + r * cols, bagX + c * 18, 18 + r * 18, tier));
            }
        }
        // 162 is the width of nine 18-pixel slots; for END, (230-162)/2+1 = 35.
        int invX = (width - 162) / 2 + 1;
        int invY = 18 + tier.rows * 18 + 14;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // Inventory indices 9 to 35 are the main inventory; the hotbar (indices 0 to 8)
                // goes 58 pixels below this block's top.
                addSlot(new PlayerSlot(inv, c + r * 9 + 9, invX + c * 18, invY + r * 18, lockedSlot));
            }
        }
        for (int c = 0; c < 9; c++) {
            addSlot(new PlayerSlot(inv, c, invX + c * 18, invY + 58, lockedSlot));
        }
    }

    public BagTier getTier() {
        return tier;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getLockedSlot() {
        return lockedSlot;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (slot == null || !slot.hasItem() || !slot.mayPickup(player)) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        // Bag slots empty into the player slots, filling from the end (the hotbar side) because of
        // the true flag; player slots empty into the bag, where BagSlot.mayPlace still filters
        // what fits.
        if (index < tier.slots) {
            if (!moveItemStackTo(stack, tier.slots, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, tier.slots, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        if (bag == null) {
            return true;
        }
        // The bag stack itself must still be held somewhere in the player's inventory
        if (player.getOffhandItem() == bag) {
            return true;
        }
        for (ItemStack s : player.getInventory().items) {
            if (s == bag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        container.stopOpen(player);
    }

    private static class BagSlot extends Slot {
        private final BagTier tier;

        BagSlot(Container c, int index, int x, int y, BagTier tier) {
            super(c, index, x, y);
            this.tier = tier;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // A CONTAINMENT bag accepts only IBag items that are not CONTAINMENT bags themselves,
            // while every other tier refuses all IBag items and accepts everything else.
            if (stack.getItem() instanceof IBag) {
                boolean otherIsContainment =
                    stack.getItem() instanceof BagItem other && other.getTier().onlyBags();
                return tier.onlyBags() && !otherIsContainment;
            }
            return !tier.onlyBags();
        }
    }

    private static class PlayerSlot extends Slot {
        private final int locked;

        PlayerSlot(Inventory inv, int index, int x, int y, int locked) {
            super(inv, index, x, y);
            this.locked = locked;
        }

        private boolean isLocked() {
            // Compares the player-inventory index, not the menu index; a value outside 0 to 35
            // matches no slot and locks nothing.
            return getContainerSlot() == locked;
        }

        @Override
        public boolean mayPickup(Player player) {
            return !isLocked();
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return !isLocked();
        }
    }
}
