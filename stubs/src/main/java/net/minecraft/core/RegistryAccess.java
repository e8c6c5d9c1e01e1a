// Stand-in of the host.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class RegistryAccess implements HolderLookup.Provider {
    static final Map<ResourceLocation, Registry<?>> ALL = new HashMap<>();
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> r = (Registry<T>) ALL.get(key.location());
        if (r == null) throw new IllegalStateException("Missing registry " + key.location());
        return r;
    }
}
