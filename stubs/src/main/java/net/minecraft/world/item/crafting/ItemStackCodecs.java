// Stand-in of the host.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

import java.util.*;

public final class ItemStackCodecs {
    public static final Codec<Item> ITEM = Codec.STRING.xmap(s -> {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(s));
        if (item == null || item == Items.AIR) throw new JsonParseException("Unknown item " + s);
        return item;
    }, i -> BuiltInRegistries.ITEM.getKey(i).toString());
    public static final Codec<ItemStack> ITEM_STACK = Codec.of(j -> {
        JsonObject o = j.getAsJsonObject();
        // Any count is accepted in this stub, while the game's item stack codec requires a count
        // from 1 to 99.
        ItemStack s = new ItemStack(ITEM.fieldOf("id").decode(o), Codec.INT.optionalFieldOf("count", 1).decode(o));
        if (o.has("components")) for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("components").entrySet()) set(s, e.getKey(), e.getValue());
        return s;
    }, s -> {
        JsonObject o = new JsonObject(), c = new JsonObject();
        o.add("id", ITEM.encode(s.getItem()));
        o.addProperty("count", s.getCount());
        ItemStack def = new ItemStack(s.getItem());
        BuiltInRegistries.DATA_COMPONENT_TYPE.stream().forEach(t -> put(c, t, s, def));
        if (c.size() > 0) o.add("components", c);
        return o;
    });

    private ItemStackCodecs() {}

    @SuppressWarnings("unchecked")
    private static <T> void set(ItemStack s, String id, JsonElement j) {
        boolean removed = id.startsWith("!");
        DataComponentType<T> t = (DataComponentType<T>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(removed ? id.substring(1) : id));
        if (t == null || t.isTransient()) throw new JsonParseException("Unknown or transient component " + id);
        if (removed) s.remove(t);
        else s.set(t, t.codec().decode(j));
    }

    private static <T> void put(JsonObject c, DataComponentType<T> t, ItemStack s, ItemStack def) {
        if (t.isTransient() || Objects.equals(s.get(t), def.get(t))) return;
        String id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(t).toString();
        if (s.has(t)) c.add(id, t.codec().encode(s.get(t)));
        else c.add("!" + id, new JsonObject());
    }
}
