package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

/** /relics compass stores an altar's coordinates in the game folder's config and reads them back. */
class CompassCoordsTest {
    /**
     * The file lives under the harness's game folder, shared by both tests.
     */
    private static Path file() {
        return GameHarness.gameDir.resolve("config/relic_compass_coords.json");
    }

    @Test
    void compassCoordinatesAreWrittenAndReadBack() throws Exception {
        // Integers are stored as doubles in a JSON array [x, y, z] under the upper-case element
        // name.
        String out = GameHarness.run("join Alice", "op Alice", "Alice /relics compass fire 10 64 -20.5");
        assertTrue(out.contains("[Alice] Set fire altar coordinates to 10.0, 64.0, -20.5"), out);
        assertEquals(JsonParser.parseString("[10.0,64.0,-20.5]"),
                JsonParser.parseString(Files.readString(file())).getAsJsonObject().get("FIRE"));

        // A restart loads the file when the class is first used; in one JVM the class stays loaded,
        // so its load is run again on the file as the next start would find it.
        GameHarness.restart();
        Files.writeString(file(), Files.readString(file()).replace("-20.5", "-7.5"));
        // The load method is private and static, so it is reached by reflection and invoked with
        // no instance.
        Method load = RelicShopData.class.getDeclaredMethod("load");
        load.setAccessible(true);
        load.invoke(null);
        assertArrayEquals(new double[] {10, 64, -7.5}, RelicShopData.getCoords(RelicSwordItem.Element.FIRE));
        // A malformed file is logged and read as nothing, keeping what is set.
        Files.writeString(file(), "{\"FIRE\": [1.0, 2.0");
        load.invoke(null);
        assertArrayEquals(new double[] {10, 64, -7.5}, RelicShopData.getCoords(RelicSwordItem.Element.FIRE));
    }

    @Test
    void badCompassCommandsChangeNothing() throws Exception {
        // A file is written first so that comparing its text shows the bad commands wrote nothing.
        GameHarness.run("join Bob", "join Carl", "op Bob", "Bob /relics compass water 1 2 3");
        String saved = Files.readString(file());
        // Carl is not an op, so the parse fails at "relics" itself rather than at the compass
        // arguments.
        String out = GameHarness.run("Bob /relics compass lava 1 2 3", "Bob /relics compass earth 1 2 north",
                "Carl /relics compass earth 1 2 3");
        assertTrue(out.contains("[Bob] Invalid element. Use: fire, water, earth, air."), out);
        assertTrue(out.contains("[Bob] Invalid double 'north' at: relics compass earth 1 2 north<--[HERE]"), out);
        assertTrue(out.contains("[Carl] Incorrect argument for command at: relics <--[HERE]"), out);
        // Neither the file nor the in-memory coordinates for earth changed.
        assertEquals(saved, Files.readString(file()));
        assertFalse(RelicShopData.hasCoords(RelicSwordItem.Element.EARTH));
    }
}
