// Stand-in of the host: a registry whose lookup of an id it does not hold gives its default entry.
package net.minecraft.core;

import net.minecraft.resources.*;

public class DefaultedRegistry<T> extends Registry<T> {
    private final ResourceLocation defaultId;

    public DefaultedRegistry(String defaultId, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultId = ResourceLocation.parse(defaultId);
    }

    @Override
    public T get(ResourceLocation id) { return getOptional(id).orElseGet(() -> super.get(defaultId)); }
}
