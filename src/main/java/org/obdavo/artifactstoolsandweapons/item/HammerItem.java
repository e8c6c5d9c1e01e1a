/*
 * Adds no behaviour of its own; mining and attack come from PickaxeItem with the given tier.
 */
package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;

/**
 * Martillo corto: mecánica heredada de PickaxeItem.
 */
public class HammerItem extends PickaxeItem {
    public HammerItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
