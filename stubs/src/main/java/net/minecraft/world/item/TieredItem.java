// Stand-in of the host.
package net.minecraft.world.item;

public class TieredItem extends Item {
    /** The tier's uses replace any durability the properties carry, as the game builds tiered items. */
    public TieredItem(Tier tier, Properties properties) { super(properties.durability(tier.getUses())); }
}
