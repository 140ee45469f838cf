/*
 * Checks two op subcommands of /relics duel. The first is setarena, whose twelve coordinates must
 * survive a server restart. The second is restoreinventory, which puts back the inventory saved
 * when a player entered a duel. The first test gives setarena a full argument list, a short one
 * and one that cannot be parsed, then reads the load message from the next boot. The second test
 * changes Carol's inventory after the duel and expects the restore to replace it.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** An op sets the arena (saved with the world) and restores a player's saved inventory. */
class ArenaAdminTest {
    @Test
    void theArenaIsSavedAndLoadedAfterARestart() throws Exception {
        GameHarness.run("join Alice", "op Alice");
        String out = GameHarness.run("Alice /relics duel setarena 1 2 3 4 5 6 7 8 9 10 11 12",
                "Alice /relics duel setarena 1 2 3", "Alice /relics duel setarena 1 2 x 4 5 6 7 8 9 10 11 12");
        assertTrue(out.contains("[Alice] Arena set! Center: 1.0 2.0 3.0"), out);
        assertTrue(out.contains("[Alice] Usage: /relics duel setarena <cx> <cy> <cz> <p1x> <p1y> <p1z> <p2x> <p2y> <p2z>"
                + " <specx> <specy> <specz>"), out);
        assertTrue(out.contains("[Alice] Invalid coordinates."), out);
        GameHarness.restart();
        assertTrue(GameHarness.boot().contains("Loaded arena config: center=(1.0, 2.0, 3.0), p1=(4.0, 5.0, 6.0), "
                + "p2=(7.0, 8.0, 9.0), spectator=(10.0, 11.0, 12.0), dimension=minecraft:overworld"));
    }

    @Test
    void restoreInventoryPutsTheSavedItemsBackAndRefusesWithoutAFile() throws Exception {
        // Carol holds only the earth relic when the duel starts, so that is what was saved. The
        // diamonds given after the forfeit must be gone after the restore.
        GameHarness.run("join Bob", "join Carol", "join Dave", "op Bob", "Bob" + DuelStartTest.ARENA,
                "give Carol relics:earth_relic", "Bob /relics duel Carol", "Carol /relics duel accept Bob", "Bob /relics duel forfeit",
                "give Carol minecraft:diamond 3");
        String out = GameHarness.run("Bob /relics duel restoreinventory Carol", "status Carol");
        assertTrue(out.contains("[Bob] Restored inventory for Carol"), out);
        assertTrue(out.contains("slot 0: 1 relics:earth_relic"), out);
        assertFalse(out.contains("diamond"), out);
        // Dave never entered a duel, so there is nothing saved for him.
        assertTrue(GameHarness.run("Bob /relics duel restoreinventory Dave").contains("[Bob] No saved inventory found for Dave"));
    }
}
