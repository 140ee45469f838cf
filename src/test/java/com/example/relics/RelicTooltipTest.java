/*
 * Renders the client tooltip of the held relic as console lines and compares whole blocks of text.
 * Without Shift it shows the level, the kills still needed and the next unlock. With left or right
 * Shift held it appends a list marking unlocked levels with ✦ and locked ones with ✗. At level 5
 * the progress lines give way to an Ultimate Unlocked line.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A relic's tooltip, and the full ability list only while Shift is held in the game window. */
class RelicTooltipTest {
    @Test
    void tooltipShowsLevelLinesAndTheAbilityListOnlyWithShift() throws Exception {
        String out = GameHarness.run("join Alice", "op Alice", "client Alice", "give Alice relics:earth_relic",
                "Alice /relics setlevel Alice 2", "tick", "tooltip");
        // Level 2 holds 4 kills from setlevel and level 3 needs 6, hence 2 to go. The text block
        // ends in a newline, so the last line must be complete.
        assertTrue(out.contains("""
                tooltip: Earth Hammer
                tooltip: Tier: 1
                tooltip: Level: 2 / 5
                tooltip: Kills to next level: 2
                tooltip: Active: Right-click to launch a boulder
                tooltip: Next: [Level 3] Chance to root enemies on hit
                tooltip: Hold Shift for full ability list
                """), out);
        assertFalse(out.contains("All Abilities:"), out);

        out = GameHarness.run("hold shift", "tooltip", "release shift");
        assertTrue(out.contains("""
                tooltip: Hold Shift for full ability list
                tooltip: ――――――――――――――――
                tooltip: All Abilities:
                tooltip: ✦ L1: Two extra hearts (passive)
                tooltip: ✦ L2: Right-click to launch a boulder
                tooltip: ✗ L3: Chance to root enemies on hit
                tooltip: ✗ L4: Tremor: nearby enemies take damage periodically
                tooltip: ✗ L5: Ultimate: [Sneak + Right-click] Seismic Slam
                """), out);
        // Once Shift is released the list is gone again, so the key is read for each tooltip.
        out = GameHarness.run("tooltip");
        assertFalse(out.contains("All Abilities:"), out);
    }

    @Test
    void maxLevelShowsTheUltimateAndRightShiftAlsoCounts() throws Exception {
        String out = GameHarness.run("join Bob", "op Bob", "client Bob", "give Bob relics:air_relic",
                "Bob /relics setlevel Bob 5", "tick", "hold rshift", "tooltip", "release rshift");
        assertTrue(out.contains("tooltip: Level: 5 / 5\ntooltip: ✦ Ultimate Unlocked!\ntooltip: Active: Ultimate:"), out);
        assertFalse(out.contains("Kills to next level") || out.contains("Next:"), out);
        assertTrue(out.contains("All Abilities:") && out.contains("✦ L5: Ultimate:") && !out.contains("✗"), out);
    }
}
