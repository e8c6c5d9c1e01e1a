// Stand-in of the host.
package net.minecraft.core;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;

import com.google.gson.*;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new HashMap<>();
    private final Map<ResourceLocation, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        RegistryAccess.ALL.put(key.location(), this);
    }

    @SuppressWarnings("unchecked")
    public ResourceKey<Registry<T>> key() { return (ResourceKey<Registry<T>>) key; }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registry.registerForHolder(id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, String id, T value) {
        return register(registry, ResourceLocation.parse(id), value);
    }

    public Holder.Reference<T> registerForHolder(ResourceLocation id, T value) {
        // Nothing freezes here; vanilla refuses new entries once the registry is frozen.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, holder);
        // A value registered under a second id silently takes over here; vanilla throws on a
        // duplicate value.
        byValue.put(value, holder);
        return holder;
    }

    public T get(ResourceLocation id) { return getOptional(id).orElse(null); }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(id == null ? null : byId.get(id)).map(Holder.Reference::value);
    }

    public T get(ResourceKey<T> k) { return get(k.location()); }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().location();
    }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
    public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::value); }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> k) {
        Holder.Reference<T> h = byId.get(k.location());
        if (h == null) throw new IllegalStateException("Missing " + k.location() + " in " + key.location());
        return h;
    }

    /** Binds vanilla tag members the stand-in knows of; data files on the classpath add more. */
    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) {
        getTag(tag).addAll(java.util.List.of(values));
    }

    public Set<T> getTag(TagKey<T> tag) {
        // Read once on first lookup and cached, so later registrations never join; vanilla binds
        // tags on data load.
        return tags.computeIfAbsent(tag.location(), this::loadTag);
    }

    private Set<T> loadTag(ResourceLocation id) {
        Set<T> values = new LinkedHashSet<>();
        String path = "data/" + id.getNamespace() + "/tags/" + key.location().getPath() + "/" + id.getPath() + ".json";
        try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return values;
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("values")) {
                String s = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (s.startsWith("#")) {
                    values.addAll(getTag(TagKey.create(key, ResourceLocation.parse(s.substring(1)))));
                } else {
                    T v = get(ResourceLocation.parse(s));
                    // Unknown ids are dropped quietly; vanilla fails the tag on a missing required
                    // entry.
                    if (v != null) values.add(v);
                }
            }
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
        return values;
    }
}
