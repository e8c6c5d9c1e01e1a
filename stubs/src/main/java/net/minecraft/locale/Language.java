// Stand-in of the host: the en_us translations, read from each namespace's language file on the classpath.
package net.minecraft.locale;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.JsonParser;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();
    private final Set<String> loaded = new HashSet<>();

    public static Language getInstance() { return INSTANCE; }

    /**
     * Loads lazily: it reads only the en_us file of the namespace named second in the key. A key
     * with no dot, or with no entry, returns itself.
     */
    public synchronized String getOrDefault(String key) {
        String[] parts = key.split("\\.");
        // Keys name their namespace second, as in item.<ns>.<path> or tooltip.<ns>.<...>.
        if (parts.length > 1) load(parts[1]);
        return entries.getOrDefault(key, key);
    }

    public boolean has(String key) { return !getOrDefault(key).equals(key) || entries.containsKey(key); }

    private void load(String namespace) {
        if (!loaded.add(namespace)) return;
        try (InputStream in = Language.class.getClassLoader()
                .getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
