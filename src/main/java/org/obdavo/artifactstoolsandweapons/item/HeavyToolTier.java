package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * Tier of the hammers, heavy axes, scythes and excavators: the vanilla material with the fixed
 * uses of these tools, since TieredItem sets an item's durability from its tier's uses.
 */
public enum HeavyToolTier implements Tier {
    /**
     * Only the uses differ from the vanilla material; every other value is taken from it.
     */
    IRON(Tiers.IRON, 800),
    DIAMOND(Tiers.DIAMOND, 2000),
    // Double vanilla netherite's 2031 uses.
    NETHERITE(Tiers.NETHERITE, 4062);

    private final Tier material;
    private final int uses;

    HeavyToolTier(Tier material, int uses) {
        this.material = material;
        this.uses = uses;
    }

    @Override
    public int getUses() {
        return uses;
    }

    @Override
    public float getSpeed() {
        return material.getSpeed();
    }

    @Override
    public float getAttackDamageBonus() {
        return material.getAttackDamageBonus();
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        // Mining level stays that of the vanilla material.
        return material.getIncorrectBlocksForDrops();
    }

    @Override
    public int getEnchantmentValue() {
        return material.getEnchantmentValue();
    }

    @Override
    public Ingredient getRepairIngredient() {
        // Repaired with the vanilla material's own ingredient.
        return material.getRepairIngredient();
    }
}
