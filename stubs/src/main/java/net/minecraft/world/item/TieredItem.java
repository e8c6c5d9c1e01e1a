// Stand-in of the host.
package net.minecraft.world.item;

public class TieredItem extends Item {
    /** The tier's uses replace any durability the properties carry, as the game builds tiered items. */
    public TieredItem(Tier tier, Properties properties) { super(properties.durability(tier.getUses())); }

    /** The base attack modifiers of swords and digging tools: the damage on top of the tier's bonus, and the speed. */
    public static net.minecraft.world.item.component.ItemAttributeModifiers createAttributes(Tier tier, float attackDamage, float attackSpeed) {
        return net.minecraft.world.item.component.ItemAttributeModifiers.createBase(attackDamage + tier.getAttackDamageBonus(), attackSpeed);
    }
}
