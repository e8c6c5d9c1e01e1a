package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;

/**
 * Excavadora: mecánica heredada de ShovelItem.
 */
public class ExcavatorItem extends ShovelItem {
    /**
     * All behaviour comes from ShovelItem; only the tier and properties are passed on.
     */
    public ExcavatorItem(Tier tier, Properties properties) {
        // Durability comes from the tier's uses, e.g. 800 with HeavyToolTier.IRON.
        super(tier, properties);
    }
}
