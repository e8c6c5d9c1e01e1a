// Stand-in of the host.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(k -> k.location().equals(key.location())).orElse(false);
    }

    @SuppressWarnings("unchecked")
    default boolean is(TagKey<T> tag) {
        Registry<T> r = (Registry<T>) RegistryAccess.ALL.get(tag.registry().location());
        return r != null && r.getTag(tag).contains(value());
    }

    static <T> Holder<T> direct(T value) { return () -> value; }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    }
}
