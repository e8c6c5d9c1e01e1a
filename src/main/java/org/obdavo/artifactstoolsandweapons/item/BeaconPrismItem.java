package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.world.item.Item;

/**
 * Prisma de faro: a plain item with no behaviour of its own.
 */
public class BeaconPrismItem extends Item {
    public BeaconPrismItem(Properties properties) {
        // Stack size, rarity and the like come only from the properties passed in.
        super(properties);
    }
}
