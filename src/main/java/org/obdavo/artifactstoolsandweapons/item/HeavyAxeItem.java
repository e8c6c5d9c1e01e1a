package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Tier;

/**
 * Hacha pesada: mecánica heredada de AxeItem.
 */
public class HeavyAxeItem extends AxeItem {
    /**
     * All behaviour comes from AxeItem; only the tier and properties are passed on.
     */
    public HeavyAxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
