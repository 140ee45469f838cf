/*
 * Checks /relics duel spectate and leavespectate around a running duel. Spectating moves the
 * player to 100 64 60 with look 0 0 in spectator mode. Leaving, or the duel ending while the
 * player watches, restores the position, look, dimension and survival mode from before. The
 * refusals cover leaving without spectating, watching a player not in a duel, spectating twice,
 * and a duelist trying to spectate.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Spectating a duel and leaving it, with its refusals. */
class DuelSpectateTest {
    @Test
    void spectatingSwitchesModeAndPlaceAndLeavingRestoresThem() throws Exception {
        GameHarness.run("join Alice", "join Bob", "join Carol", "op Alice", "Alice" + DuelStartTest.ARENA,
                "Alice /relics duel Bob", "Bob /relics duel accept Alice", "Carol tp 20 64 -5", "Carol look 30 5");
        String out = GameHarness.run("Carol /relics duel spectate Bob", "status Carol");
        assertTrue(out.contains("[Carol] You are now spectating. Use /relics duel leavespectate to leave."), out);
        assertTrue(out.contains("pos 100.00 64.00 60.00, look 0.0 0.0, dimension minecraft:overworld, game mode spectator"), out);
        out = GameHarness.run("Carol /relics duel leavespectate", "status Carol");
        assertTrue(out.contains("pos 20.00 64.00 -5.00, look 30.0 5.0, dimension minecraft:overworld, game mode survival"), out);

        // A spectator still watching when the duel ends is sent back too.
        out = GameHarness.run("Carol /relics duel spectate Alice", "Alice /relics duel forfeit", "status Carol");
        assertTrue(out.contains("pos 20.00 64.00 -5.00, look 30.0 5.0, dimension minecraft:overworld, game mode survival"), out);
    }

    @Test
    void refusals() throws Exception {
        GameHarness.run("join Dave", "join Erin", "join Finn", "op Dave", "Dave" + DuelStartTest.ARENA);
        assertTrue(GameHarness.run("Finn /relics duel leavespectate").contains("[Finn] You are not spectating."));
        assertTrue(GameHarness.run("Finn /relics duel spectate Erin").contains("[Finn] Erin is not in a duel."));
        GameHarness.run("Dave /relics duel Erin", "Erin /relics duel accept Dave", "Finn /relics duel spectate Dave");
        assertTrue(GameHarness.run("Finn /relics duel spectate Erin").contains("[Finn] You are already spectating."));
        // Dave is one of the duelists, so he is refused even though his opponent is a valid
        // target.
        assertTrue(GameHarness.run("Dave /relics duel spectate Erin")
                .contains("[Dave] You cannot spectate while you are in a duel."));
        GameHarness.run("Dave /relics duel forfeit");
    }
}
