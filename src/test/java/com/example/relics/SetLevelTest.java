/*
 * Runs /relics setlevel and checks that it sets both the level and the kills of the target's held
 * relic, and that each invalid call is refused and leaves stacks unchanged.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** /relics setlevel gives the held relic a level and the kills for it. */
class SetLevelTest {
    private static class_1799 held(String player) {
        return Host.server.method_3760().byName(player).method_6047();
    }

    @Test
    void setLevelThreeOnAHeldRelic() throws Exception {
        String out = GameHarness.run("join Alice", "op Alice", "join Bob", "give Bob relics:water_relic",
                "Alice /relics setlevel Bob 3");
        assertTrue(out.contains("[Alice] Set Bob's relic to level 3"), out);
        assertEquals(3, RelicSwordItem.getLevel(held("Bob")));
        // Kills are set to twice the level: level 3 gives 6.
        assertEquals(6, RelicSwordItem.getKills(held("Bob")));
    }

    @Test
    void setLevelRefusals() throws Exception {
        // Four refusals in one run: a target holding no relic, a level above 5, an unknown name,
        // and a caller who is not an operator; Dee's relic stays at level 0 throughout.
        String out = GameHarness.run("join Cid", "op Cid", "join Dee", "give Dee relics:air_relic", "join Eli",
                "Cid /relics setlevel Eli 2", "Cid /relics setlevel Dee 6", "Cid /relics setlevel Nobody 1",
                "Eli /relics setlevel Dee 5");
        assertTrue(out.contains("[Cid] Target must be holding a relic."), out);
        assertTrue(out.contains("[Cid] Integer must not be more than 5, found 6"), out);
        assertTrue(out.contains("[Cid] No player was found"), out);
        assertTrue(out.contains("[Eli] Incorrect argument for command"), out);
        assertEquals(0, RelicSwordItem.getLevel(held("Dee")));
        assertTrue(held("Eli").method_7960());
    }
}
