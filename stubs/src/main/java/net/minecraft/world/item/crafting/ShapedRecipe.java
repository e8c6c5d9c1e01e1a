// Stand-in of the host.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonParseException;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.*;

public class ShapedRecipe implements CraftingRecipe {
    private final String group;
    private final CraftingBookCategory category;
    private final int width, height;
    private final NonNullList<Ingredient> ingredients = NonNullList.create();
    private final ItemStack result;
    private final boolean showNotification;

    public ShapedRecipe(String group, CraftingBookCategory category, int width, int height, List<Ingredient> grid, ItemStack result, boolean showNotification) {
        this.group = group;
        this.category = category;
        this.result = result;
        this.showNotification = showNotification;
        int x0 = width, x1 = -1, y0 = height, y1 = -1;
        for (int i = 0; i < grid.size(); i++) if (!grid.get(i).isEmpty()) {
            x0 = Math.min(x0, i % width); x1 = Math.max(x1, i % width); y0 = Math.min(y0, i / width); y1 = i / width;
        }
        if (x1 < 0) throw new IllegalArgumentException("Empty pattern");
        this.width = x1 - x0 + 1;
        this.height = y1 - y0 + 1;
        for (int y = y0; y <= y1; y++) ingredients.addAll(grid.subList(x0 + y * width, x1 + 1 + y * width));
    }

    /**
     * In this stub the pattern is tried, plain and mirrored, at every offset because the input is
     * not cropped, while the game crops the input and compares it at one position.
     */
    public boolean matches(CraftingInput in, Level level) {
        for (int x = 0; x <= in.width() - width; x++)
            for (int y = 0; y <= in.height() - height; y++) if (fits(in, x, y, false) || fits(in, x, y, true)) return true;
        return false;
    }

    private boolean fits(CraftingInput in, int ox, int oy, boolean mirror) {
        for (int x = 0; x < in.width(); x++) for (int y = 0; y < in.height(); y++) {
            int px = x - ox, py = y - oy;
            Ingredient i = px < 0 || py < 0 || px >= width || py >= height ? Ingredient.EMPTY : ingredients.get((mirror ? width - 1 - px : px) + py * width);
            if (!i.test(in.getItem(x, y))) return false;
        }
        return true;
    }

    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
    public boolean canCraftInDimensions(int w, int h) { return w >= width && h >= height; }
    public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
    public NonNullList<Ingredient> getIngredients() { return ingredients; }
    public String getGroup() { return group; }
    public boolean showNotification() { return showNotification; }
    public CraftingBookCategory category() { return category; }
    public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        private static final MapCodec<String> GROUP = Codec.STRING.optionalFieldOf("group", "");
        private static final MapCodec<CraftingBookCategory> CATEGORY = CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC);
        private static final MapCodec<Map<String, Ingredient>> KEY = Codec.unboundedMap(Codec.STRING, Ingredient.CODEC).fieldOf("key");
        private static final MapCodec<List<String>> PATTERN = Codec.STRING.listOf().fieldOf("pattern");
        private static final MapCodec<ItemStack> RESULT = ItemStackCodecs.ITEM_STACK.fieldOf("result");
        private static final MapCodec<Boolean> NOTIFY = Codec.BOOL.optionalFieldOf("show_notification", true);

        // Recipes are only read from data files; nothing writes them back or sends them.
        public static final MapCodec<ShapedRecipe> CODEC = MapCodec.of((r, o) -> {
            // Writing throws in this stub, while the game's shaped recipe codec can also encode
            // recipes back to JSON.
            throw new UnsupportedOperationException("Shaped recipes are not written to JSON");
        }, o -> {
            Map<String, Ingredient> key = KEY.decode(o);
            List<String> rows = PATTERN.decode(o);
            Set<String> unused = new HashSet<>(key.keySet());
            List<Ingredient> grid = new ArrayList<>();
            int w = rows.isEmpty() ? 0 : rows.get(0).length();
            for (String row : rows) {
                if (row.length() != w || w > 3 || rows.size() > 3) throw new JsonParseException("Invalid pattern: rows must be of one width, at most 3x3");
                for (char c : row.toCharArray()) {
                    unused.remove(String.valueOf(c));
                    // A key entry for the space symbol passes in this stub when the pattern
                    // contains spaces, while the game rejects a space as a key symbol outright.
                    Ingredient i = c == ' ' ? Ingredient.EMPTY : key.get(String.valueOf(c));
                    if (i == null) throw new JsonParseException("No key entry for '" + c + "' in the pattern");
                    grid.add(i);
                }
            }
            if (!unused.isEmpty()) throw new JsonParseException("Key entries the pattern never uses: " + unused);
            return new ShapedRecipe(GROUP.decode(o), CATEGORY.decode(o), w, rows.size(), grid, RESULT.decode(o), NOTIFY.decode(o));
        });

        /**
         * Both directions throw in this stub, while the game's stream codec writes and reads
         * shaped recipes to sync them to clients.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> STREAM_CODEC = StreamCodec.of(
                (b, r) -> { throw new UnsupportedOperationException(); }, b -> { throw new UnsupportedOperationException(); });

        public MapCodec<ShapedRecipe> codec() { return CODEC; }
        public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
