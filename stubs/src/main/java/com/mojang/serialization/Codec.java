// Stand-in of the host.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.*;
import java.util.function.Function;

/**
 * Reads and writes Gson JSON directly and throws on bad input, unlike DataFixerUpper's Codec,
 * which works through DynamicOps and reports errors as a DataResult.
 */
public interface Codec<A> {
    A decode(JsonElement json);
    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, A> decode, Function<A, JsonElement> encode) {
        return new Codec<>() {
            public A decode(JsonElement j) { return decode.apply(j); }
            public JsonElement encode(A a) { return encode.apply(a); }
        };
    }

    Codec<Integer> INT = of(JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Float> FLOAT = of(JsonElement::getAsFloat, JsonPrimitive::new);
    Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);
    Codec<Boolean> BOOL = of(JsonElement::getAsBoolean, JsonPrimitive::new);

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return of(j -> {
            Map<K, V> m = new LinkedHashMap<>();
            j.getAsJsonObject().entrySet().forEach(e -> m.put(key.decode(new JsonPrimitive(e.getKey())), value.decode(e.getValue())));
            return m;
        }, m -> {
            JsonObject o = new JsonObject();
            m.forEach((k, v) -> o.add(key.encode(k).getAsString(), value.encode(v)));
            return o;
        });
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(j -> to.apply(decode(j)), b -> encode(from.apply(b)));
    }

    default Codec<List<A>> listOf() {
        return of(j -> {
            List<A> l = new ArrayList<>();
            j.getAsJsonArray().forEach(e -> l.add(decode(e)));
            return l;
        }, l -> {
            JsonArray a = new JsonArray();
            l.forEach(v -> a.add(encode(v)));
            return a;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((a, o) -> o.add(name, encode(a)), o -> {
            if (!o.has(name)) throw new JsonParseException("Missing field '" + name + "'");
            try {
                return decode(o.get(name));
            } catch (RuntimeException e) {
                throw new JsonParseException(name + ": " + e.getMessage(), e);
            }
        });
    }

    /** A field that may be left out, read as the default then, and left out when it holds the default. */
    default MapCodec<A> optionalFieldOf(String name, A def) {
        MapCodec<A> f = fieldOf(name);
        return MapCodec.of((a, o) -> { if (!Objects.equals(a, def)) f.encode(a, o); }, o -> o.has(name) ? f.decode(o) : def);
    }
}
