// Stand-in of the host.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class Ingredient implements Predicate<ItemStack> {
    private record Value(Item item, TagKey<Item> tag) {
        Stream<Item> items() { return item != null ? Stream.of(item) : BuiltInRegistries.ITEM.getTag(tag).stream(); }
    }

    private static final Codec<Value> VALUE = Codec.of(j -> {
        JsonObject o = j.getAsJsonObject();
        return o.has("tag") ? new Value(null, TagKey.create(Registries.ITEM, ResourceLocation.parse(o.get("tag").getAsString())))
                : new Value(ItemStackCodecs.ITEM.fieldOf("item").decode(o), null);
    }, v -> {
        JsonObject o = new JsonObject();
        if (v.item != null) o.add("item", ItemStackCodecs.ITEM.encode(v.item));
        else o.addProperty("tag", v.tag.location().toString());
        return o;
    });
    public static final Ingredient EMPTY = new Ingredient(List.of());
    public static final Codec<Ingredient> CODEC = Codec.of(
            j -> new Ingredient(j.isJsonArray() ? VALUE.listOf().decode(j) : List.of(VALUE.decode(j))),
            i -> i.values.size() == 1 ? VALUE.encode(i.values.get(0)) : VALUE.listOf().encode(i.values));
    private static final StreamCodec<ByteBuf, Item> ITEM_STREAM = ByteBufCodecs.fromCodec(ItemStackCodecs.ITEM);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((b, i) -> {
        ItemStack[] s = i.getItems();
        b.writeVarInt(s.length);
        // Only item ids are sent in this stub, while the game's contents codec sends full stacks
        // with counts and components.
        for (ItemStack x : s) ITEM_STREAM.encode(b, x.getItem());
    }, b -> {
        ItemStack[] s = new ItemStack[b.readVarInt()];
        for (int k = 0; k < s.length; k++) s[k] = new ItemStack(ITEM_STREAM.decode(b));
        return of(s);
    });

    private final List<Value> values;
    private ItemStack[] items;

    private Ingredient(List<Value> values) { this.values = List.copyOf(values); }
    public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }

    public static Ingredient of(ItemStack... stacks) {
        // Only each stack's item is kept in this stub, while the game keeps the whole stack, so
        // its getItems returns the given counts and components.
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.isEmpty()).map(s -> new Value(s.getItem(), null)).toList());
    }

    public ItemStack[] getItems() {
        if (items == null) items = values.stream().flatMap(Value::items).distinct().map(ItemStack::new).toArray(ItemStack[]::new);
        return items;
    }

    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        for (ItemStack s : getItems()) if (stack.is(s.getItem())) return true;
        return false;
    }

    public boolean isEmpty() { return values.isEmpty(); }
}
