// Stand-in of the host.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.*;

import java.util.function.*;

public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> codec) {
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    @SafeVarargs
    private static <O> MapCodec<O> build(Function<Object[], O> make, RecordCodecBuilder<O, ?>... fields) {
        return MapCodec.of((o, j) -> {
            for (RecordCodecBuilder<O, ?> f : fields) f.write(o, j);
        }, j -> {
            Object[] v = new Object[fields.length];
            for (int i = 0; i < v.length; i++) v[i] = fields[i].codec.decode(j);
            return make.apply(v);
        });
    }

    private void write(O o, com.google.gson.JsonObject j) { codec.encode(getter.apply(o), j); }

    public static final class Instance<O> {
        /**
         * Only a three-field group exists here; DataFixerUpper's Instance.group takes from one to
         * sixteen fields.
         */
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b, RecordCodecBuilder<O, F3> c) { return new P3<>(a, b, c); }
    }

    @SuppressWarnings("unchecked")
    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b, RecordCodecBuilder<O, F3> c) {
        public MapCodec<O> apply(Instance<O> i, Function3<F1, F2, F3, O> f) { return build(v -> f.apply((F1) v[0], (F2) v[1], (F3) v[2]), a, b, c); }
    }
}
