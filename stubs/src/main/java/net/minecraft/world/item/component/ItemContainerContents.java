// Stand-in of the host.
package net.minecraft.world.item.component;

import java.util.*;
import java.util.stream.Stream;

import com.google.gson.*;
import com.mojang.serialization.Codec;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    public static final Codec<ItemContainerContents> CODEC = Codec.of(ItemContainerContents::fromJson, ItemContainerContents::toJson);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemContainerContents> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    private final List<ItemStack> items;

    /**
     * Unlike the game, which rejects contents of more than 256 slots, this stub accepts any
     * number.
     */
    private ItemContainerContents(List<ItemStack> items) { this.items = items; }

    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        List<ItemStack> copy = new ArrayList<>();
        stacks.forEach(s -> copy.add(s.copy()));
        while (!copy.isEmpty() && copy.get(copy.size() - 1).isEmpty()) copy.remove(copy.size() - 1);
        return new ItemContainerContents(copy);
    }

    public void copyInto(NonNullList<ItemStack> target) {
        for (int i = 0; i < target.size(); i++) target.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
    }

    public Stream<ItemStack> nonEmptyStream() { return items.stream().filter(s -> !s.isEmpty()).map(ItemStack::copy); }

    private static ItemContainerContents fromJson(JsonElement json) {
        List<ItemStack> list = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray()) {
            int slot = e.getAsJsonObject().get("slot").getAsInt();
            while (list.size() <= slot) list.add(ItemStack.EMPTY);
            list.set(slot, ItemStack.CODEC.decode(e.getAsJsonObject().get("item")));
        }
        return new ItemContainerContents(list);
    }

    private static JsonElement toJson(ItemContainerContents contents) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < contents.items.size(); i++) {
            if (contents.items.get(i).isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("slot", i);
            o.add("item", ItemStack.CODEC.encode(contents.items.get(i)));
            array.add(o);
        }
        return array;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemContainerContents c) || c.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++) {
            ItemStack a = items.get(i), b = c.items.get(i);
            if (a.getCount() != b.getCount() || !ItemStack.isSameItemSameComponents(a, b)) return false;
        }
        return true;
    }

    /**
     * Only the list length feeds the hash in this stub, while the game's hash also covers each
     * stack's item, count and components.
     */
    @Override public int hashCode() { return items.size(); }
}
