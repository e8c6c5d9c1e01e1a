/*
 * Smithing recipe defined by three ingredients, which the codec reads from the JSON fields
 * template, base and addition, and the stream codec syncs in that same order. matches requires all
 * three slots to pass their ingredient. assemble keeps the base item and its other components and
 * sets UPGRADE_LEVEL to one above what ReflectSwordItem.getUpgradeLevel reports. getResultItem
 * returns a plain reflect sword as a display result that does not depend on the input. The
 * is*Ingredient methods let the smithing screen decide which slot accepts a stack.
 */
package org.obdavo.artifactstoolsandweapons.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import javax.annotation.Nonnull;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

import org.obdavo.artifactstoolsandweapons.item.ReflectSwordItem;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;
import org.obdavo.artifactstoolsandweapons.registry.ModItems;
import org.obdavo.artifactstoolsandweapons.registry.ModRecipeSerializers;

/**
 * Smithing recipe that copies the base item and raises its {@link ModDataComponents#UPGRADE_LEVEL}
 * by one.
 */
public class ReflectSwordSmithingRecipe implements SmithingRecipe {

    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;

    public ReflectSwordSmithingRecipe(Ingredient template, Ingredient base, Ingredient addition) {
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    @Override
    public boolean matches(@Nonnull SmithingRecipeInput input, @Nonnull Level level) {
        // All three tests must pass. An empty slot is tested like any other stack, so it matches
        // only if the ingredient accepts empty.
        return template.test(input.template())
                && base.test(input.base())
                && addition.test(input.addition());
    }

    @Override
    @Nonnull
    public ItemStack assemble(@Nonnull SmithingRecipeInput input, @Nonnull HolderLookup.Provider registries) {
        // Copying leaves the stack in the base slot untouched until the result is taken, and
        // carries over enchantments, damage and name.
        ItemStack result = input.base().copy();
        int currentLevel = ReflectSwordItem.getUpgradeLevel(result);
        // For example, a base at level 2 comes out at level 3. This method sets no upper bound, so
        // each pass raises the level again.
        result.set(ModDataComponents.UPGRADE_LEVEL.get(), currentLevel + 1);
        return result;
    }

    @Override
    @Nonnull
    public ItemStack getResultItem(@Nonnull HolderLookup.Provider registries) {
        // Carries no UPGRADE_LEVEL, so it shows the item type only, not the level a given input
        // would reach.
        return new ItemStack(ModItems.REFLECT_SWORD.get());
    }

    @Override
    public boolean isTemplateIngredient(@Nonnull ItemStack stack) {
        return template.test(stack);
    }

    @Override
    public boolean isBaseIngredient(@Nonnull ItemStack stack) {
        return base.test(stack);
    }

    @Override
    public boolean isAdditionIngredient(@Nonnull ItemStack stack) {
        return addition.test(stack);
    }

    @Override
    public boolean isSpecial() {
        // Flags the recipe as special, because its output depends on the input stack rather than
        // on a fixed result.
        return true;
    }

    @Override
    @Nonnull
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeSerializers.REFLECT_SMITHING.get();
    }

    @Override
    @Nonnull
    public RecipeType<?> getType() {
        return RecipeType.SMITHING;
    }

    public static class Serializer implements RecipeSerializer<ReflectSwordSmithingRecipe> {

        /**
         * The field names here are the keys a recipe JSON must supply, and all three are required.
         */
        public static final MapCodec<ReflectSwordSmithingRecipe> CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                        Ingredient.CODEC.fieldOf("template").forGetter(recipe -> recipe.template),
                        Ingredient.CODEC.fieldOf("base").forGetter(recipe -> recipe.base),
                        Ingredient.CODEC.fieldOf("addition").forGetter(recipe -> recipe.addition)
                ).apply(instance, ReflectSwordSmithingRecipe::new)
        );

        /**
         * The getter order must match the constructor's parameter order, template, base, addition,
         * or the ingredients are swapped when read back.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ReflectSwordSmithingRecipe> STREAM_CODEC =
                StreamCodec.composite(
                        Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.template,
                        Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.base,
                        Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.addition,
                        ReflectSwordSmithingRecipe::new
                );

        @Override
        @Nonnull
        public MapCodec<ReflectSwordSmithingRecipe> codec() {
            return CODEC;
        }

        @Override
        @Nonnull
        public StreamCodec<RegistryFriendlyByteBuf, ReflectSwordSmithingRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
