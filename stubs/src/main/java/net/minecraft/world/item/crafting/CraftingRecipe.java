// Stand-in of the host: a crafting-table recipe.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    CraftingBookCategory category();

    default RecipeType<?> getType() { return RecipeType.CRAFTING; }
}
