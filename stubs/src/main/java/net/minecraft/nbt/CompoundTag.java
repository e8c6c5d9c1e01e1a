// Stand-in of the host.
package net.minecraft.nbt;

import java.util.*;

import com.google.gson.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String v) { values.put(key, v); }
    public void putFloat(String key, float v) { values.put(key, v); }
    public void putDouble(String key, double v) { values.put(key, v); }
    public void putBoolean(String key, boolean v) { values.put(key, v); }
    /**
     * Stores the UUID as its 36-character string, unlike the game, which stores an array of four
     * ints. For the same reason, hasUUID checks that string's length.
     */
    public void putUUID(String key, UUID id) { values.put(key, id.toString()); }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public float getFloat(String key) { return number(key).floatValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }
    public UUID getUUID(String key) { return UUID.fromString(getString(key)); }
    public boolean hasUUID(String key) { return values.get(key) instanceof String s && s.length() == 36; }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }

    public boolean contains(String key) { return values.containsKey(key); }

    public boolean contains(String key, int type) {
        Object v = values.get(key);
        if (v == null) return false;
        int id = typeOf(v);
        return id == type || (type == TAG_ANY_NUMERIC && v instanceof Number);
    }

    private static int typeOf(Object v) {
        if (v instanceof String) return TAG_STRING;
        if (v instanceof Integer) return TAG_INT;
        if (v instanceof Long) return TAG_LONG;
        if (v instanceof Float) return TAG_FLOAT;
        if (v instanceof Double) return TAG_DOUBLE;
        // Booleans are kept as Boolean and reported as TAG_BYTE, where the game stores them as a
        // byte.
        if (v instanceof Boolean) return TAG_BYTE;
        if (v instanceof CompoundTag) return TAG_COMPOUND;
        return TAG_LIST;
    }

    public void remove(String key) { values.remove(key); }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, v instanceof Tag t ? t.copy() : v));
        return c;
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        values.forEach((k, v) -> o.add(k, v instanceof CompoundTag c ? c.toJson()
                : v instanceof Number n ? new JsonPrimitive(n)
                : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(String.valueOf(v))));
        return o;
    }

    public static CompoundTag fromJson(JsonObject o) {
        CompoundTag c = new CompoundTag();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) c.values.put(e.getKey(), fromJson(v.getAsJsonObject()));
            else if (v.getAsJsonPrimitive().isNumber()) c.values.put(e.getKey(), v.getAsNumber());
            else if (v.getAsJsonPrimitive().isBoolean()) c.values.put(e.getKey(), v.getAsBoolean());
            else c.values.put(e.getKey(), v.getAsString());
        }
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && toJson().equals(c.toJson()); }
    @Override public int hashCode() { return toJson().hashCode(); }
    @Override public String toString() { return toJson().toString(); }
}
