package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * Single-instance tier for the command spear: netherite-level mining limits and 1000 uses, a
 * quarter of which each summon spends.
 */
public enum CommandSpearTier implements Tier {
    INSTANCE;

    /**
     * A quarter of this is 250 uses, so a new spear gives four summons.
     */
    public static final int USES = 1000;

    @Override
    public int getUses() {
        return USES;
    }

    @Override
    public float getSpeed() {
        // The same mining speed as netherite tools.
        return 9.0f;
    }

    /**
     * Unused: the spear's attack modifiers are built by hand in ModItems, without the tier bonus.
     */
    @Override
    public float getAttackDamageBonus() {
        return 0.0f;
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        // Blocks in this tag drop nothing when mined with the spear.
        return BlockTags.INCORRECT_FOR_NETHERITE_TOOL;
    }

    @Override
    public int getEnchantmentValue() {
        // The same enchantability as netherite.
        return 15;
    }

    /** Nothing names a repair material for the spear, so it cannot be repaired. */
    @Override
    public Ingredient getRepairIngredient() {
        return Ingredient.EMPTY;
    }
}
