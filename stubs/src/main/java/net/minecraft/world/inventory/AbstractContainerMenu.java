// Stand-in of the host.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected static void checkContainerSize(Container container, int min) {
        if (container.getContainerSize() < min) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + min);
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void removed(Player player) {
        if (!carried.isEmpty()) {
            if (!player.getInventory().add(carried)) player.drop(carried, false);
            carried = ItemStack.EMPTY;
        }
    }

    public ItemStack getCarried() { return carried; }
    public Slot getSlot(int index) { return slots.get(index); }

    /**
     * The button is ignored, so a right click takes or places the whole stack rather than half or
     * one. A carried stack over a slot holding a different item stays carried instead of swapping
     * as in the game.
     */
    public void clicked(int index, int button, ClickType type, Player player) {
        Slot slot = slots.get(index);
        if (type == ClickType.QUICK_MOVE) {
            quickMoveStack(player, index);
            return;
        }
        if (carried.isEmpty()) {
            if (slot.hasItem() && slot.mayPickup(player)) {
                carried = slot.remove(slot.getItem().getCount());
                slot.setChanged();
            }
        } else if (slot.mayPlace(carried)) {
            ItemStack in = slot.getItem();
            if (in.isEmpty()) {
                slot.set(carried.split(Math.min(carried.getCount(), slot.getMaxStackSize(carried))));
            } else if (ItemStack.isSameItemSameComponents(in, carried)) {
                int moved = Math.min(carried.getCount(), slot.getMaxStackSize(in) - in.getCount());
                in.grow(moved);
                carried.shrink(moved);
                slot.setChanged();
            }
            if (carried.isEmpty()) carried = ItemStack.EMPTY;
        }
    }

    /**
     * The second pass can fill several empty slots, whereas the game's version stops after filling
     * one.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.getItem();
                if (pass == 0 && !in.isEmpty() && stack.isStackable() && ItemStack.isSameItemSameComponents(in, stack)) {
                    int count = Math.min(stack.getCount(), slot.getMaxStackSize(in) - in.getCount());
                    if (count > 0) {
                        in.grow(count);
                        stack.shrink(count);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && in.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
