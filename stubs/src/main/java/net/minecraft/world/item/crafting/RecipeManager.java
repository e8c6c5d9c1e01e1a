// Stand-in of the host.
package net.minecraft.world.item.crafting;

import java.io.*;
import com.google.gson.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();

    public static void bootstrap() {
        register(BuiltInRegistries.RECIPE_TYPE, RecipeType.CRAFTING.toString(), RecipeType.CRAFTING);
        register(BuiltInRegistries.RECIPE_TYPE, RecipeType.SMITHING.toString(), RecipeType.SMITHING);
        register(BuiltInRegistries.RECIPE_SERIALIZER, "minecraft:crafting_shaped", RecipeSerializer.SHAPED_RECIPE);
    }

    private static <T> void register(Registry<T> registry, String id, T value) {
        ResourceLocation key = ResourceLocation.parse(id);
        if (!registry.containsKey(key)) Registry.register(registry, key, value);
    }

    public static RecipeManager load(Path... roots) {
        RecipeManager manager = new RecipeManager();
        for (Path root : roots) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> files = Files.walk(data)) {
                for (Path p : files.filter(Files::isRegularFile).sorted().toList()) {
                    Path rel = data.relativize(p);
                    if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipe")) continue;
                    String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                    if (!path.endsWith(".json")) continue;
                    try (Reader r = Files.newBufferedReader(p)) {
                        manager.add(ResourceLocation.fromNamespaceAndPath(rel.getName(0).toString(), path.substring(0, path.length() - 5)),
                                JsonParser.parseReader(r).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return manager;
    }

    private void add(ResourceLocation id, JsonObject json) {
        try {
            String type = json.get("type").getAsString();
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(type));
            if (serializer == null) throw new IllegalStateException("Unknown recipe serializer " + type);
            recipes.put(id, new RecipeHolder<>(id, serializer.codec().decode(json)));
        } catch (RuntimeException e) {
            // In this stub a bad recipe aborts the whole load, while the game logs the error and
            // skips only that recipe.
            throw new IllegalStateException("Parsing error loading recipe " + id + ": " + e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        if (input.isEmpty()) return Optional.empty();
        for (RecipeHolder<?> h : recipes.values()) {
            if (h.value().getType() == type && ((T) h.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) h);
        }
        return Optional.empty();
    }

}
