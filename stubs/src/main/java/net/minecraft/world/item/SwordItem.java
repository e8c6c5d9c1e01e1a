// Stand-in of the host.
package net.minecraft.world.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.component.*;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, Properties properties) { this(tier, properties, createToolProperties()); }

    public SwordItem(Tier tier, Properties properties, Tool tool) { super(tier, properties); }

    /**
     * The game's tool also carries mining rules for cobwebs and sword-efficient blocks, while this
     * one has none.
     */
    public static Tool createToolProperties() { return new Tool(1.0F, 2); }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return true; }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }
}
