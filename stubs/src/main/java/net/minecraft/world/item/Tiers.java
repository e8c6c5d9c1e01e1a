// Stand-in of the host.
package net.minecraft.world.item;

import net.minecraft.tags.*;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * Only three of the game's six tool tiers exist in this stub.
 */
public enum Tiers implements Tier {
    IRON(250, 6.0F, 2.0F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL),
    DIAMOND(1561, 8.0F, 3.0F, 10, BlockTags.INCORRECT_FOR_DIAMOND_TOOL),
    NETHERITE(2031, 9.0F, 4.0F, 15, BlockTags.INCORRECT_FOR_NETHERITE_TOOL);

    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final TagKey<Block> incorrect;

    Tiers(int uses, float speed, float damage, int enchantmentValue, TagKey<Block> incorrect) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.incorrect = incorrect;
    }

    @Override public int getUses() { return uses; }
    @Override public float getSpeed() { return speed; }
    @Override public float getAttackDamageBonus() { return damage; }
    @Override public TagKey<Block> getIncorrectBlocksForDrops() { return incorrect; }
    @Override public int getEnchantmentValue() { return enchantmentValue; }

    @Override
    public Ingredient getRepairIngredient() {
        // Iron repairs with stone in this stub, while the game repairs iron tools with iron
        // ingots.
        return Ingredient.of(this == IRON ? Items.STONE : this == DIAMOND ? Items.DIAMOND : Items.NETHERITE_INGOT);
    }
}
