// Stand-in of the host.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * No validation here, where the game's version throws on disallowed characters.
     */
    public static ResourceLocation fromNamespaceAndPath(String ns, String path) {
        return new ResourceLocation(ns, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    public static ResourceLocation parse(String id) {
        ResourceLocation r = tryParse(id);
        if (r == null) throw new IllegalArgumentException("Bad id: " + id);
        return r;
    }

    public static ResourceLocation tryParse(String id) {
        int i = id.indexOf(':');
        // An id starting with a colon gets an empty namespace here, where the game uses minecraft.
        String ns = i < 0 ? "minecraft" : id.substring(0, i);
        String path = id.substring(i + 1);
        if (path.isEmpty() || !ns.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]+")) return null;
        return new ResourceLocation(ns, path);
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public ResourceLocation withPath(String p) { return new ResourceLocation(namespace, p); }
    public String toLanguageKey(String type) { return type + "." + namespace + "." + path.replace('/', '.'); }
    @Override public String toString() { return namespace + ":" + path; }
}
