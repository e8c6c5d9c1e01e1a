package org.obdavo.artifactstoolsandweapons.bag;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;

/**
 * Container over a held bag stack: it starts from the stack's {@link ModDataComponents#BAG_CONTENTS}
 * and writes every change back to that component, so the contents stay on the item.
 */
public class BagContainer extends SimpleContainer {
    private final ItemStack bag;

    public BagContainer(ItemStack bag, int size) {
        super(size);
        this.bag = bag;
        // A bag with no stored component opens with every slot empty.
        bag.getOrDefault(ModDataComponents.BAG_CONTENTS.get(), ItemContainerContents.EMPTY).copyInto(getItems());
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // The whole component is rebuilt from the slots on every change, so the item always holds
        // the latest contents.
        bag.set(ModDataComponents.BAG_CONTENTS.get(), ItemContainerContents.fromItems(getItems()));
    }
}
