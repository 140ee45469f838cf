/*
 * Drives a scripted game session through GameHarness to check the relic abilities: an op gets all
 * four relics, each is raised to level 2, and each is used in turn from its hotbar slot. The
 * helpers read state straight from the running server through Host.server, so every assertion
 * comes after a harness command that has already run its ticks. The second test checks that a
 * relic does nothing below level 2, or while sneaking below level 5, and stores no cooldown start
 * when refused.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1540;
import net.minecraft.class_1674;
import net.minecraft.class_3213;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The level 2 abilities, their cooldowns and cooldown boss bars. */
class AbilitiesTest {
    /**
     * Looks up an online player by name in the list that method_3760 returns.
     */
    private static class_3222 player(String name) {
        return Host.server.method_3760().byName(name);
    }

    /**
     * Collects every overworld entity that is an instance of type, keeping the order of the entity
     * list.
     */
    private static <T> List<T> all(Class<T> type) {
        return Host.server.overworld().entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Returns the progress of the first boss bar shown to p whose title equals name. A missing bar
     * gives -1, so it cannot be mistaken for a bar at zero.
     */
    private static float bar(class_3222 p, String name) {
        return class_3213.shownTo(p).stream().filter(b -> b.getName().getString().equals(name))
                .map(b -> b.getProgress()).findFirst().orElse(-1f);
    }

    @Test
    void eachLevelTwoAbilityFiresThenWaitsForItsCooldown() throws Exception {
        GameHarness.run("join Mo", "op Mo", "Mo tp 100.5 64 1000.5", "give Mo relics:fire_relic", "give Mo relics:water_relic",
                "give Mo relics:earth_relic", "give Mo relics:air_relic", "summon minecraft:zombie 92.5 64 1000.5",
                "summon minecraft:zombie 100.5 64 1006");
        // Selects slots 0 to 3 in turn and runs setlevel in each, so every relic is raised to
        // level 2.
        for (int slot = 0; slot < 4; slot++) GameHarness.run("Mo slot " + slot, "Mo /relics setlevel Mo 2");
        class_3222 mo = player("Mo");
        // Sorted by method_23317 ascending, so index 0 is the zombie summoned at x 92.5 and index
        // 1 is the one at x 100.5, z 1006.
        List<class_1308> zombies = all(class_1308.class).stream()
                .sorted((a, b) -> Double.compare(a.method_23317(), b.method_23317())).toList();

        String out = GameHarness.run("Mo slot 1", "Mo use", "tick 2");
        assertTrue(out.contains("[Mo action bar] ❄ Icicle!"), out);
        class_1308 target = zombies.get(1);
        assertEquals(10f, target.method_6032());
        assertEquals(2, target.method_6112(class_1294.field_5909).amplifier());
        assertTrue(target.method_32312() > 90);
        // The bar is full right after use. After 40 more ticks it lies between 0.9 and 1, and a
        // second use reports 59 seconds left.
        assertEquals(1f, bar(mo, "Icicle Cooldown"));
        out = GameHarness.run("Mo use", "tick 40");
        assertTrue(out.contains("[Mo action bar] Ability on cooldown: 59s"), out);
        assertTrue(bar(mo, "Icicle Cooldown") < 1f && bar(mo, "Icicle Cooldown") > 0.9f);

        out = GameHarness.run("Mo slot 0", "Mo use");
        assertTrue(out.contains("Fireball!"), out);
        assertTrue(all(class_1674.class).stream().anyMatch(f -> f.method_24921() == mo && f.method_23321() > 1002));

        out = GameHarness.run("Mo slot 2", "Mo look 90 10", "Mo use");
        assertTrue(out.contains("Boulder!"), out);
        assertEquals(8f, zombies.get(0).method_6032());
        // The Boulder use leaves exactly one class_1540 entity.
        assertEquals(1, all(class_1540.class).size());

        GameHarness.run("Mo slot 3", "Mo look 0 0", "Mo use", "tick 1");
        assertTrue(mo.method_23321() > 1002.5, "dashed to " + mo.method_23321());
        // All four abilities have now been used, so four cooldown bars are shown. After 1300 more
        // ticks every one is gone.
        assertEquals(4, class_3213.shownTo(mo).size());
        GameHarness.run("tick 1300");
        assertTrue(class_3213.shownTo(mo).isEmpty());
        GameHarness.run("leave Mo");
    }

    @Test
    void anAbilityNeedsLevelTwoAndNoSneakingBelowLevelFive() throws Exception {
        GameHarness.run("join Ny", "op Ny", "Ny tp 700.5 64 0.5", "give Ny relics:water_relic");
        // The first use comes before any setlevel. The second comes at level 4 while sneaking.
        // Neither may fire Icicle.
        String out = GameHarness.run("Ny use", "Ny /relics setlevel Ny 4", "Ny sneak on", "Ny use");
        assertFalse(out.contains("Icicle!"), out);
        // The default -1 comes back only if neither refused use stored a cooldown start on the
        // stack read through method_6047.
        assertEquals(-1L, player("Ny").method_6047().method_58695(ModComponents.ABILITY_COOLDOWN_START, -1L));
        out = GameHarness.run("Ny /relics setlevel Ny 5", "Ny sneak off", "Ny use");
        assertTrue(out.contains("[Ny action bar] ❄ Icicle!"), out);
        GameHarness.run("leave Ny");
    }
}
