/*
 * Single-instance tool tier: 25 durability, mining speed 9, +4 attack damage bonus,
 * netherite-level block drop rules, enchantability 15, and repair with a nether star.
 */
package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum ReflectSwordTier implements Tier {
    INSTANCE;

    /**
     * The public constant lets code read the durability without going through the INSTANCE;
     * getUses returns this same value.
     */
    public static final int USES = 25;

    @Override
    public int getUses() {
        return USES;
    }

    @Override
    public float getSpeed() {
        return 9.0f;
    }

    @Override
    public float getAttackDamageBonus() {
        return 4.0f;
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return BlockTags.INCORRECT_FOR_NETHERITE_TOOL;
    }

    @Override
    public int getEnchantmentValue() {
        return 15;
    }

    @Override
    public Ingredient getRepairIngredient() {
        return Ingredient.of(Items.NETHER_STAR);
    }
}
