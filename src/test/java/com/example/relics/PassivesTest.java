/*
 * Checks passives granted by level: at level 0 the four relics give no effect, and at level 1 each
 * adds its effect. With fire and earth at level 4, a zombie 2.5 blocks away burns and loses at
 * least 3 health while one 6.5 blocks away is untouched. The Air relic at level 4 cancels fall and
 * fly_into_wall damage, even when not held, while other damage still lands; at level 3 or with its
 * toggle off it cancels nothing.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Passives, and the Air relic's protection. */
class PassivesTest {
    private static class_3222 player(String name) {
        return Host.server.method_3760().byName(name);
    }

    @Test
    void levelOneRelicsGiveTheirEffectsAndLevelFourHurtsNearbyMobs() throws Exception {
        GameHarness.run("join Ida", "op Ida", "Ida tp 500.5 64 0.5", "give Ida relics:fire_relic", "give Ida relics:water_relic",
                "give Ida relics:earth_relic", "give Ida relics:air_relic", "tick 40");
        class_3222 ida = player("Ida");
        assertTrue(ida.activeEffects().isEmpty(), "level 0 relics give nothing");
        // setlevel acts on the held stack, so each slot is selected before its relic is levelled.
        for (int slot = 0; slot < 4; slot++) GameHarness.run("Ida slot " + slot, "Ida /relics setlevel Ida 1");
        GameHarness.run("tick 40");
        for (class_1294 effect : List.of(class_1294.field_5918, class_1294.field_5923, class_1294.field_5914, class_1294.field_5904)) {
            assertTrue(ida.method_6059(effect), effect.toString());
        }
        assertEquals(1, ida.method_6112(class_1294.field_5904).amplifier());
        // 28 is the exact maximum health expected with all four relics at level 1.
        assertEquals(28f, ida.method_6063());

        GameHarness.run("Ida slot 0", "Ida /relics setlevel Ida 4", "Ida slot 2", "Ida /relics setlevel Ida 4",
                "summon minecraft:zombie 503 64 0.5", "summon minecraft:zombie 507 64 0.5", "tick 40");
        // Sorted by x, so index 0 is the zombie at 503 and index 1 the one at 507.
        List<class_1308> zombies = Host.server.overworld().entities().stream().filter(e -> e instanceof class_1308)
                .map(e -> (class_1308) e).sorted((a, b) -> Double.compare(a.method_23317(), b.method_23317())).toList();
        assertTrue(zombies.get(0).getFireTicks() > 0);
        assertTrue(zombies.get(0).method_6032() <= 17f);
        assertEquals(0, zombies.get(1).getFireTicks(), "out of the aura's reach");
        assertEquals(20f, zombies.get(1).method_6032());
        GameHarness.run("leave Ida");
    }

    @Test
    void anAirRelicOfLevelFourBlocksFallAndWallDamageOnly() throws Exception {
        GameHarness.run("join Jo", "join Kit", "op Jo", "give Jo relics:air_relic", "give Jo minecraft:feather",
                "Jo /relics setlevel Jo 4", "Jo slot 1");
        // The feather is in hand, so the protection applies from slot 0 without the relic being
        // held.
        String out = GameHarness.run("Jo fall 20", "hurt Jo 5 fly_into_wall", "Kit fall 20");
        assertEquals(20f, player("Jo").method_6032(), out);
        // Kit has no relic: a fall of 20 costs 17 health, leaving 3.
        assertEquals(3f, player("Kit").method_6032(), out);
        GameHarness.run("hurt Jo 3 lava");
        assertEquals(17f, player("Jo").method_6032());
        GameHarness.run("leave Jo", "leave Kit");
    }

    @Test
    void theProtectionNeedsLevelFourAndItsToggleOn() throws Exception {
        GameHarness.run("join Lu", "op Lu", "give Lu relics:air_relic", "Lu /relics setlevel Lu 3", "Lu fall 8");
        // At level 3 a fall of 8 costs 5 health.
        assertEquals(15f, player("Lu").method_6032());
        GameHarness.run("Lu /relics setlevel Lu 4");
        player("Lu").method_6047().method_57379(ModComponents.TOGGLE_L4, false);
        GameHarness.run("Lu fall 8", "hurt Lu 2 fly_into_wall");
        // With the toggle off both hurts land: 15 - 5 - 2 = 8.
        assertEquals(8f, player("Lu").method_6032());
        assertFalse(player("Lu").method_29504());
        GameHarness.run("leave Lu");
    }
}
