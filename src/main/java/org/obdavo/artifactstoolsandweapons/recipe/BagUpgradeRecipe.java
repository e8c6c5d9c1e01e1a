/*
 * Wraps a vanilla ShapedRecipe and delegates shape matching, ingredients, group, category and the
 * result preview to it. It adds two behaviours. matches rejects grids where a bag with contents
 * would be consumed by a recipe whose result is not a bag. assemble copies the first bag's
 * BAG_CONTENTS onto a bag result. The Serializer reuses ShapedRecipe.Serializer's codecs and maps
 * to and from the delegate, so the data and network formats are the same as for a shaped recipe.
 * getSerializer points back at BAG_UPGRADE so the recipe round-trips through that serializer.
 */
package org.obdavo.artifactstoolsandweapons.recipe;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nonnull;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.obdavo.artifactstoolsandweapons.item.BagItem;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;
import org.obdavo.artifactstoolsandweapons.registry.ModRecipeSerializers;

/**
 * Wraps a shaped recipe so that the {@link ModDataComponents#BAG_CONTENTS} of a bag in the grid
 * are carried over onto a bag result.
 */
public class BagUpgradeRecipe implements CraftingRecipe {

    /**
     * The only state of the recipe, and the only field either codec reads or writes.
     */
    private final ShapedRecipe delegate;

    public BagUpgradeRecipe(ShapedRecipe delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean matches(@Nonnull CraftingInput input, @Nonnull Level level) {
        // The shape check runs first, so the bag scan only runs on grids that already fit the
        // pattern.
        if (!delegate.matches(input, level)) return false;

        // A bag that holds something may only be crafted into another bag, so its contents are never lost.
        if (!(delegate.getResultItem(level.registryAccess()).getItem() instanceof BagItem)) {
            // For example, crafting a bag into a non-bag item fails when that bag holds one item,
            // but succeeds when its BAG_CONTENTS is absent or has only empty slots.
            for (int i = 0; i < input.size(); i++) {
                ItemStack stack = input.getItem(i);
                if (stack.getItem() instanceof BagItem) {
                    ItemContainerContents contents = stack.get(ModDataComponents.BAG_CONTENTS.get());
                    if (contents != null && contents.nonEmptyStream().findAny().isPresent()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    @Nonnull
    public ItemStack assemble(@Nonnull CraftingInput input, @Nonnull HolderLookup.Provider registries) {
        ItemStack result = delegate.assemble(input, registries);
        // Non-bag results are returned unchanged, because matches has already kept filled bags out
        // of such grids.
        if (!(result.getItem() instanceof BagItem)) {
            return result;
        }
        // Carry over the contents of the first bag found in the grid.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            // Slots are scanned in index order and the loop stops at the first bag. With two bags
            // in the grid, only the lower-index one supplies contents, and the two are never
            // merged. If that first bag has no component, the result keeps whatever the delegate
            // produced.
            if (stack.getItem() instanceof BagItem) {
                ItemContainerContents contents = stack.get(ModDataComponents.BAG_CONTENTS.get());
                if (contents != null) {
                    // Replaces any BAG_CONTENTS the delegate's result already carried.
                    result.set(ModDataComponents.BAG_CONTENTS.get(), contents);
                }
                break;
            }
        }
        return result;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return delegate.canCraftInDimensions(width, height);
    }

    @Override
    @Nonnull
    public ItemStack getResultItem(@Nonnull HolderLookup.Provider registries) {
        return delegate.getResultItem(registries);
    }

    @Override
    @Nonnull
    public NonNullList<Ingredient> getIngredients() {
        return delegate.getIngredients();
    }

    @Override
    @Nonnull
    public String getGroup() {
        return delegate.getGroup();
    }

    @Override
    public boolean showNotification() {
        return delegate.showNotification();
    }

    @Override
    @Nonnull
    public CraftingBookCategory category() {
        return delegate.category();
    }

    @Override
    @Nonnull
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeSerializers.BAG_UPGRADE.get();
    }

    public static class Serializer implements RecipeSerializer<BagUpgradeRecipe> {

        private final ShapedRecipe.Serializer inner = new ShapedRecipe.Serializer();

        /**
         * Decoding wraps the parsed ShapedRecipe in this class, and encoding unwraps it back to
         * the delegate.
         */
        private final MapCodec<BagUpgradeRecipe> codec = inner.codec().xmap(
                BagUpgradeRecipe::new,
                recipe -> recipe.delegate
        );

        private final StreamCodec<RegistryFriendlyByteBuf, BagUpgradeRecipe> streamCodec = inner.streamCodec().map(
                BagUpgradeRecipe::new,
                recipe -> recipe.delegate
        );

        @Override
        @Nonnull
        public MapCodec<BagUpgradeRecipe> codec() {
            return codec;
        }

        @Override
        @Nonnull
        public StreamCodec<RegistryFriendlyByteBuf, BagUpgradeRecipe> streamCodec() {
            return streamCodec;
        }
    }
}
