// Stand-in for the game's language table: entries of the assets/<namespace>/lang/en_us.json files on the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Language {
    private static final Map<String, String> ENTRIES = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    /** The entry for key, or the key itself. Each dotted part of the key is tried as a namespace whose file is loaded once. */
    public static synchronized String get(String key) {
        // Files load lazily, one per dotted part of the key; the game loads every namespace's file
        // when resources load.
        for (String part : key.split("\\.")) {
            if (part.matches("[a-z0-9_-]+") && LOADED.add(part)) load(part);
        }
        return ENTRIES.getOrDefault(key, key);
    }

    private static void load(String namespace) {
        try {
            ClassLoader loader = Language.class.getClassLoader();
            Enumeration<URL> files = loader.getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    Map<String, String> m = new Gson().fromJson(r, new TypeToken<Map<String, String>>() {}.getType());
                    if (m != null) ENTRIES.putAll(m);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read language file of " + namespace, e);
        }
    }
}
