// Stand-in for the mod loader's metadata reader: the mod's fabric.mod.json from the class path.
package net.fabricmc.loader.impl.agent;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ModJson {
    private ModJson() {}

    public static JsonObject read() {
        // Finds only the first fabric.mod.json on the class path; the real loader reads every
        // mod's.
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mixin config file names listed under "mixins" (plain names or {"config": ...} objects). */
    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        JsonObject json = read();
        if (!json.has("mixins")) return configs;
        for (JsonElement e : json.getAsJsonArray("mixins")) {
            configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
        }
        return configs;
    }

    /** The class names of one entrypoint kind ("main", "client", "fabric-datagen"). */
    public static List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        JsonObject points = read().getAsJsonObject("entrypoints");
        if (points == null || !points.has(kind)) return names;
        for (JsonElement e : points.getAsJsonArray(kind)) {
            names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        }
        return names;
    }
}
