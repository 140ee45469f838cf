/*
 * Checks that breaking and placing blocks inside the arena is refused only while a duel is
 * running. An altar is placed at 100 64 102 before the duel. During the duel, breaking it and
 * placing at 100 63 90 both fail, while the same actions at 200 64 200, outside the arena,
 * succeed. After the forfeit, the first altar can be broken.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** While a duel runs, blocks inside the arena can be neither broken nor placed. */
class ArenaProtectionTest {
    @Test
    void breakingAndPlacingInsideTheArenaIsRefusedDuringADuelOnly() throws Exception {
        GameHarness.run("join Alice", "join Bob", "op Alice", "Alice" + DuelStartTest.ARENA,
                "give Alice relics:relic_altar 4", "Alice useon 100 63 102");
        GameHarness.run("Alice /relics duel Bob", "Bob /relics duel accept Alice", "give Alice relics:relic_altar 3");
        // Each refusal message is printed just before the harness reports the failed action, which
        // the two multi-line checks depend on.
        String out = GameHarness.run("Alice break 100 64 102", "Alice useon 100 63 90");
        assertTrue(out.contains("[Alice] You cannot break blocks in the duel arena.\nAlice could not break relics:relic_altar"), out);
        assertTrue(out.contains("[Alice] You cannot place blocks in the duel arena.\nAlice used block 100, 63, 90 (minecraft:stone): fail"), out);
        out = GameHarness.run("Alice useon 200 63 200", "Alice break 200 64 200");
        assertTrue(out.contains("Alice used block 200, 63, 200 (minecraft:stone): success"), out);
        assertTrue(out.contains("Alice broke relics:relic_altar at 200, 64, 200"), out);
        GameHarness.run("Alice /relics duel forfeit");
        assertTrue(GameHarness.run("Alice break 100 64 102").contains("Alice broke relics:relic_altar at 100, 64, 102"));
    }
}
