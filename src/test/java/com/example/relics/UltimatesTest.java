/*
 * Casts each level 5 ultimate while sneaking and measures its effect: the tsunami's reach along z
 * and its cooldown bar, the inferno's nine projectiles owned by the caster, and the slam's damage,
 * lift and four class_1540 entities. The last is a thunderstorm of 10 to 20 class_1538 entities.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1308;
import net.minecraft.class_1538;
import net.minecraft.class_1540;
import net.minecraft.class_1674;
import net.minecraft.class_3213;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The level 5 ultimates, cast while sneaking. */
class UltimatesTest {
    private static <T> List<T> all(Class<T> type) {
        return Host.server.overworld().entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void eachUltimateAtLevelFiveWhileSneaking() throws Exception {
        // Lee stands 9.5 blocks from Kim along z and the zombies 33.5 and 37.5 blocks out; the
        // wave reaches the first zombie and not the second.
        GameHarness.run("join Kim", "join Lee", "op Kim", "Kim tp 300.5 64 2000.5", "give Kim relics:water_relic",
                "give Kim relics:fire_relic", "give Kim relics:earth_relic", "give Kim relics:air_relic",
                "Lee tp 300.5 64 2010", "summon minecraft:zombie 300.5 64 2034", "summon minecraft:zombie 300.5 64 2038");
        for (int slot = 0; slot < 4; slot++) GameHarness.run("Kim slot " + slot, "Kim /relics setlevel Kim 5");
        class_3222 kim = Host.server.method_3760().byName("Kim");
        List<class_1308> zombies = all(class_1308.class).stream()
                .sorted((a, b) -> Double.compare(a.method_23321(), b.method_23321())).toList();

        // The wave kills Lee once; Lee, back in its path, is not hurt again; it stops after 45 ticks.
        String out = GameHarness.run("Kim sneak on", "Kim slot 0", "Kim use", "tick 10", "Lee tp 300.5 64 2025", "tick 40");
        assertTrue(out.contains("[Kim action bar] \uD83C\uDF0A TSUNAMI!"), out);
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts occurrences
        // even at the very end of the output; the brackets are escaped because the pattern is a
        // regex.
        assertEquals(1, out.split("\\[Lee] Lee was slain by Kim using the \\[ Water Trident ]", -1).length - 1, out);
        assertTrue(Host.server.method_3760().byName("Lee").method_6032() > 15f);
        assertTrue(zombies.get(0).method_31481());
        assertEquals(20f, zombies.get(1).method_6032());
        assertTrue(class_3213.shownTo(kim).stream().anyMatch(b -> b.getName().getString().equals("Tsunami Cooldown")));
        out = GameHarness.run("Kim use", "leave Lee");
        // 50 ticks have run since the cast when this second use is refused.
        assertTrue(out.contains("[Kim action bar] Ultimate on cooldown: 117s"), out);

        out = GameHarness.run("Kim slot 1", "Kim use", "tick 5");
        assertTrue(out.contains("INFERNO!"), out);
        assertEquals(9, all(class_1674.class).stream().filter(f -> f.method_24921() == kim).count());

        GameHarness.run("summon minecraft:zombie 303 64 2000.5");
        // The zombie summoned at x 303 is the only one past 302, 2.5 blocks from Kim.
        class_1308 near = all(class_1308.class).stream().filter(z -> z.method_23317() > 302).findFirst().orElseThrow();
        out = GameHarness.run("Kim slot 2", "Kim use");
        assertTrue(out.contains("SEISMIC SLAM!"), out);
        assertEquals(5f, near.method_6032());
        assertEquals(2.5, near.method_18798().field_1351);
        assertEquals(4, all(class_1540.class).size());

        out = GameHarness.run("Kim slot 3", "Kim use");
        assertTrue(out.contains("THUNDERSTORM!"), out);
        int bolts = all(class_1538.class).size();
        // Only a range is asserted for the count.
        assertTrue(bolts >= 10 && bolts <= 20, "bolts: " + bolts);
    }
}
