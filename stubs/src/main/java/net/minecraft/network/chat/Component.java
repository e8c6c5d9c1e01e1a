// Stand-in of the host.
package net.minecraft.network.chat;

import com.google.gson.*;

import net.minecraft.core.HolderLookup;

public interface Component {
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }

    /**
     * Both directions ignore the registries argument and keep only text, translate and extra.
     * Unlike the game's serializer, arguments and styles are dropped.
     */
    class Serializer {
        public static MutableComponent fromJson(String json, HolderLookup.Provider registries) {
            return fromJson(JsonParser.parseString(json));
        }

        private static MutableComponent fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return literal(e.getAsString());
            JsonObject o = e.getAsJsonObject();
            MutableComponent c = o.has("translate") ? translatable(o.get("translate").getAsString())
                    : literal(o.get("text").getAsString());
            if (o.has("extra")) o.getAsJsonArray("extra").forEach(x -> c.append(fromJson(x)));
            return c;
        }

        public static String toJson(Component c, HolderLookup.Provider registries) {
            MutableComponent m = c.copy();
            JsonObject o = new JsonObject();
            if (m.key != null) o.addProperty("translate", m.key);
            else o.addProperty("text", m.text);
            if (!m.siblings.isEmpty()) {
                com.google.gson.JsonArray extra = new com.google.gson.JsonArray();
                m.siblings.forEach(s -> extra.add(JsonParser.parseString(toJson(s, registries))));
                o.add("extra", extra);
            }
            return o.toString();
        }
    }
}
