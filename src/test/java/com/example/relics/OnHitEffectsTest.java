/*
 * Exercises the level 3 and 4 on-hit effects by attacking a player or zombie until each effect's
 * action-bar text appears. It then looks for what the effect leaves: potion amplifiers on the
 * target, or an entity spawned at or above it. The effects are drawn at random per hit, so the
 * helpers retry up to 40 times with 20 ticks between tries. Each test teleports its attacker to
 * its own x coordinate (400, 600, 800).
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1294;
import net.minecraft.class_1538;
import net.minecraft.class_1674;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The on-hit effects of relics of level 3 and 4, drawn from the level's seeded random. */
class OnHitEffectsTest {
    private static class_3222 player(String name) {
        return Host.server.method_3760().byName(name);
    }

    /** Hits until the text shows up, at most 40 times; returns the output of the hit that showed it. */
    private static String hitUntil(String attacker, String target, String text) throws Exception {
        // Returns the output of the successful hit only, not the earlier ones; an empty string
        // means 40 tries failed, which callers test with length() > 0.
        for (int i = 0; i < 40; i++) {
            String out = GameHarness.run(attacker + " attack " + target);
            if (out.contains(text)) return out;
            GameHarness.run("tick 20");
        }
        return "";
    }

    /** Whether an entity of that type is at that height over the target. */
    private static boolean strikes(Class<?> type, String target, double height) {
        class_3222 t = player(target);
        // Compared against where the target is at call time, with a tolerance of 0.01.
        return Host.server.overworld().entities().stream().anyMatch(e -> type.isInstance(e)
                && e.method_73189().method_1022(t.method_73189().method_1031(0, height, 0)) < 0.01);
    }

    @Test
    void eachOnHitEffectOccursOverRepeatedHits() throws Exception {
        GameHarness.run("join Max", "join Ned", "op Max", "Max tp 400.5 64 0.5", "give Max relics:water_relic",
                "give Max relics:fire_relic", "give Max relics:earth_relic", "give Max relics:air_relic",
                "Max /relics setlevel Max 4");
        // Slot 0, the water relic, keeps level 4; the fire, earth and air relics in slots 1 to 3
        // get level 3.
        for (int slot = 1; slot < 4; slot++) GameHarness.run("Max slot " + slot, "Max /relics setlevel Max 3");
        GameHarness.run("Max slot 0", "Max attack Ned");
        // A single hit suffices here, unlike the retried effects below.
        assertEquals(1, player("Ned").method_6112(class_1294.field_5909).amplifier());

        GameHarness.run("Max slot 1");
        assertTrue(hitUntil("Max", "Ned", "[Max action bar] ☄ Meteor strike!").length() > 0);
        assertTrue(strikes(class_1674.class, "Ned", 20));
        GameHarness.run("Max slot 2");
        String out = hitUntil("Max", "Ned", "Rooted!");
        assertTrue(out.contains("[Max action bar] \uD83C\uDF3F Rooted!"), out);
        // The root's amplifier 10 replaces the amplifier 1 left by the earlier water hit.
        assertEquals(10, player("Ned").method_6112(class_1294.field_5909).amplifier());
        assertEquals(128, player("Ned").method_6112(class_1294.field_5913).amplifier());
        GameHarness.run("Max slot 3");
        assertTrue(hitUntil("Max", "Ned", "[Max action bar] ⚡ Lightning strike!").length() > 0);
        assertTrue(strikes(class_1538.class, "Ned", 0));
        GameHarness.run("leave Max", "leave Ned");
    }

    @Test
    void aMeteorsExplosionIsNoHitOfTheWielder() throws Exception {
        GameHarness.run("join Quin", "op Quin", "Quin tp 800.5 64 0.5", "give Quin relics:fire_relic",
                "give Quin relics:water_relic", "Quin /relics setlevel Quin 3", "Quin slot 1", "Quin /relics setlevel Quin 4",
                "Quin slot 0");
        for (int i = 0; i < 5; i++) GameHarness.run("summon zombie 801.5 64 0.5");
        assertTrue(hitUntil("Quin", "zombie", "Meteor strike!").length() > 0);
        // The explosion reaches the wielder, now holding the Water relic, without its slowness.
        GameHarness.run("Quin slot 1", "tick 20");
        assertTrue(player("Quin").method_6032() < 20f);
        assertFalse(player("Quin").method_6059(class_1294.field_5909));
        GameHarness.run("leave Quin");
    }

    @Test
    void effectsNeedTheirLevelAndToggle() throws Exception {
        GameHarness.run("join Oz", "join Pia", "op Oz", "Oz tp 600.5 64 0.5", "give Oz relics:water_relic",
                "give Oz relics:earth_relic", "Oz /relics setlevel Oz 3", "Oz slot 1", "Oz /relics setlevel Oz 3");
        // Turns the earth relic's level 3 toggle off directly on the held stack, bypassing the
        // toggle screen.
        player("Oz").method_6047().method_57379(ModComponents.TOGGLE_L3, false);
        String out = "";
        for (int i = 0; i < 20; i++) out += GameHarness.run("Oz attack Pia", "tick 10");
        assertFalse(out.contains("Rooted!"), out);
        // Slot 0 holds the water relic at only level 3 here.
        GameHarness.run("tick 60", "Oz slot 0", "Oz attack Pia");
        assertFalse(player("Pia").method_6059(class_1294.field_5909), "water slowness needs level 4");
        GameHarness.run("leave Oz", "leave Pia");
    }
}
