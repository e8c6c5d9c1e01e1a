// Stand-in of the host.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    ResourceManager CLASSPATH = id -> Optional.ofNullable(ResourceManager.class.getClassLoader()
            .getResource("assets/" + id.getNamespace() + "/" + id.getPath())).map(Resource::new);

    Optional<Resource> getResource(ResourceLocation id);

    default Resource getResourceOrThrow(ResourceLocation id) {
        return getResource(id).orElseThrow(() -> new IllegalStateException("Missing asset " + id));
    }

    record Resource(URL url) {
        public InputStream open() throws IOException { return url.openStream(); }
    }
}
