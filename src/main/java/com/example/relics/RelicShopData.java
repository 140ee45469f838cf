/*
 * Keeps one [x, y, z] coordinate set per element in a static map and persists it as pretty-printed
 * JSON at config/relic_compass_coords.json under the game directory. The map is filled from that
 * file once, when the class is first initialised. Every setCoords call rewrites the whole file. An
 * element that was never set has no entry, which hasCoords reports and getCoords shows as null.
 */
package com.example.relics;

public class RelicShopData {

    private static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder()
            .setPrettyPrinting()
            .create();

    private static final java.nio.file.Path FILE = net.fabricmc.loader.api.FabricLoader.getInstance()
            .getGameDir().resolve("config").resolve("relic_compass_coords.json");

    // stores coordinates as [x, y, z] per element
    private static final java.util.Map<RelicSwordItem.Element, double[]> coords =
            new java.util.EnumMap<>(RelicSwordItem.Element.class);

    static {
        // A missing file leaves the map empty, so every element starts unconfigured.
        load();
    }

    public static void setCoords(RelicSwordItem.Element element, double x, double y, double z) {
        coords.put(element, new double[]{x, y, z});
        save();
    }

    public static double[] getCoords(RelicSwordItem.Element element) {
        // This returns the stored array itself, so writing into it changes the map without saving.
        return coords.get(element);
    }

    public static boolean hasCoords(RelicSwordItem.Element element) {
        return coords.containsKey(element);
    }

    private static void save() {
        try {
            java.nio.file.Files.createDirectories(FILE.getParent());
            try (java.io.Writer writer = java.nio.file.Files.newBufferedWriter(FILE)) {
                // A failed write is only logged, and the in-memory map keeps the new value anyway.
                GSON.toJson(coords, writer);
            }
        } catch (java.io.IOException e) {
            System.err.println("[Relics] Failed to save compass coordinates");
            e.printStackTrace();
        }
    }

    private static void load() {
        if (!java.nio.file.Files.exists(FILE)) return;
        try (java.io.Reader reader = java.nio.file.Files.newBufferedReader(FILE)) {
            java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<java.util.EnumMap<RelicSwordItem.Element, double[]>>(){}.getType();
            java.util.Map<RelicSwordItem.Element, double[]> loaded = GSON.fromJson(reader, type);
            // An empty file gives null and leaves the map unchanged. Malformed JSON is logged like
            // a failed read, and the map stays unchanged too.
            if (loaded != null) {
                // Replacing rather than merging makes the file's contents the whole map.
                coords.clear();
                coords.putAll(loaded);
            }
        } catch (java.io.IOException | com.google.gson.JsonParseException e) {
            System.err.println("[Relics] Failed to load compass coordinates");
            e.printStackTrace();
        }
    }
}
