// Stand-in of the host.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.*;

/**
 * Uses a JsonObject, not DataFixerUpper's DynamicOps, MapLike and DataResult.
 */
public interface MapCodec<A> {
    A decode(JsonObject json);
    void encode(A value, JsonObject json);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encode, Function<JsonObject, A> decode) {
        return new MapCodec<>() {
            public A decode(JsonObject j) { return decode.apply(j); }
            public void encode(A a, JsonObject j) { encode.accept(a, j); }
        };
    }

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of((b, j) -> encode(from.apply(b), j), j -> to.apply(decode(j)));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }
}
