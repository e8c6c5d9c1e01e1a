package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Espada galaxia: a plain sword; its damage and speed come from the attributes ModItems gives it.
 */
public class SwordGalaxyitem extends SwordItem {
    /**
     * Adds nothing to SwordItem; tier and properties are passed through unchanged.
     */
    public SwordGalaxyitem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
