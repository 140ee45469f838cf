/*
 * Starts real duels through GameHarness and checks each way one can end: a lethal hit, a forfeit,
 * running out the timer, or a player leaving. duel() sends the challenge and the acceptance, then
 * has each player click a relic on their selection screen, so the timer starts. After the end, the
 * tests check position, look, dimension, health, food, inventory and arena blocks against their
 * state before the duel. The barrier test checks that removeBarriers clears every layer that
 * placeBarriers set.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** A duel ends by a lethal hit, a forfeit, the timer or a leaver; everything comes back. */
class DuelEndTest {
    /**
     * True when the overworld block at x, y, z is the given block.
     */
    private static boolean blockAt(int x, int y, int z, class_2248 block) {
        return Host.server.overworld().method_8320(new class_2338(x, y, z)).method_27852(block);
    }

    /**
     * The clicks at 135,122 and 187,122 are the two relic picks shown in DuelRelicChoiceTest. The
     * client is switched back to the challenger at the end.
     */
    private static String duel(String a, String b) throws Exception {
        return GameHarness.run(a + " /relics duel " + b, b + " /relics duel accept " + a,
                "client " + a, "click 135 122", "client " + b, "click 187 122", "client " + a);
    }

    @Test
    void aLethalHitEndsTheDuelWithoutADeathAndRestoresEverything() throws Exception {
        // Before the duel, Alice holds the level 3 fire relic in slot 0 and one altar in slot 1.
        // She has placed another altar at 100 64 102 and ends with slot 4 selected and look 45 10.
        // All of this must come back.
        GameHarness.run("join Alice", "join Bob", "op Alice", "Alice" + DuelStartTest.ARENA,
                "give Alice relics:fire_relic", "Alice /relics setlevel Alice 3", "give Alice relics:relic_altar 2",
                "Alice slot 1", "Alice useon 100 63 102", "Alice slot 4", "Alice look 45 10");
        duel("Alice", "Bob");
        // During the duel, the block under the placed altar is broken and slot 0 is selected. The
        // checks then see field_10124 there and field_10499 at 130 64 100.
        GameHarness.run("Alice break 100 63 102", "Alice slot 0");
        assertTrue(blockAt(100, 63, 102, class_2246.field_10124) && blockAt(130, 64, 100, class_2246.field_10499));
        String out = "";
        // Attacks repeat up to 10 times until the defeat message shows, so the test does not
        // depend on how much damage each hit does.
        for (int i = 0; i < 10 && !out.contains("has defeated"); i++) out = GameHarness.run("Alice attack Bob");
        assertTrue(out.contains("[Bob] ⚔ Alice has defeated Bob in a duel!"), out);
        // No death message appears, because the duel ends instead of the hit killing Bob.
        assertFalse(out.contains("slain"), out);
        out = GameHarness.run("frame", "status Alice", "status Bob");
        assertTrue(out.contains("draw text '⚔ Alice HAS WON! ⚔'"), out);
        assertTrue(out.contains("Alice: health 20.0/20.0, food 20, pos 0.50 64.00 0.50, look 45.0 10.0"), out);
        assertTrue(out.contains("Bob: health 20.0/20.0, food 20, pos 0.50 64.00 0.50"), out);
        // Slot 0 holds the level 3 relic from before the duel again, and the hotbar selection is
        // back on slot 4.
        assertTrue(out.contains("selected slot 4\n  slot 0: 1 relics:fire_relic [relics:relic_level=3, relics:relic_kills=6]\n"
                + "  slot 1: 1 relics:relic_altar\nBob:"), out);
        assertFalse(out.contains("diamond_axe"), out);
        assertTrue(blockAt(100, 64, 102, ModBlocks.RELIC_ALTAR) && blockAt(100, 63, 102, class_2246.field_10340));
        // The stone under the altar is back, and field_10124 at 130 64 100 and 100 61 100 shows
        // the duel's blocks removed.
        assertTrue(blockAt(130, 64, 100, class_2246.field_10124) && blockAt(100, 61, 100, class_2246.field_10124));
    }

    @Test
    void forfeitAndTheTimerEndTheDuelAndReturnAcrossLevels() throws Exception {
        GameHarness.run("join Carol", "join Dave", "op Carol", "Carol" + DuelStartTest.ARENA,
                "Dave tp 5 70 5 minecraft:the_nether", "Dave look 90 -20");
        assertTrue(GameHarness.run("Dave /relics duel forfeit").contains("[Dave] You are not in a duel."));
        GameHarness.run("Carol /relics duel Dave", "Dave /relics duel accept Carol");
        String out = GameHarness.run("Carol /relics duel forfeit", "status Dave");
        assertTrue(out.contains("[Dave] ⚔ Dave has defeated Carol in a duel!"), out);
        assertTrue(out.contains("pos 5.00 70.00 5.00, look 90.0 -20.0, dimension minecraft:the_nether"), out);

        duel("Carol", "Dave");
        // 6000 ticks run the timer out, which ends the duel in a draw and returns Carol to 0.5 64
        // 0.5. Afterwards neither manager reports a running duel or timer.
        out = GameHarness.run("tick 6000", "frame", "status Carol");
        assertTrue(out.contains("[Carol] ⚔ The duel between Carol and Dave has ended in a draw!"), out);
        assertTrue(out.contains("draw text '⚔ DRAW ⚔'"), out);
        assertTrue(out.contains("pos 0.50 64.00 0.50"), out);
        assertFalse(DuelManager.isAnyDuelRunning() || DuelTimerManager.isRunning());
    }

    @Test
    void aLeaverLosesAndGetsTheInventoryBackOnTheNextJoinOnce() throws Exception {
        GameHarness.run("join Erin", "join Finn", "join Gail", "join Hank", "op Erin", "Erin" + DuelStartTest.ARENA,
                "give Finn relics:water_relic", "Erin /relics setlevel Finn 2", "Finn tp 7.5 64 7.5");
        duel("Erin", "Finn");
        GameHarness.run("Gail /relics duel spectate Erin", "Hank /relics duel spectate Erin");
        String out = GameHarness.run("leave Finn", "status Erin");
        assertTrue(out.contains("[Erin] ⚔ Erin has won the duel because their opponent disconnected."), out);
        assertTrue(out.contains("pos 0.50 64.00 0.50"), out);
        // The winner is returned once, and every spectator is told of the win.
        assertEquals(1, out.split("Returning Erin to").length - 1, out);
        assertTrue(out.contains("[Gail payload] relics:duel_victory") && out.contains("[Hank payload] relics:duel_victory"), out);
        out = GameHarness.run("join Finn", "status Finn");
        assertTrue(out.contains("[Finn] Your duel inventory was restored after disconnecting."), out);
        assertTrue(out.contains("Finn: health 20.0/20.0, food 20, pos 7.50 64.00 7.50"), out);
        assertTrue(out.contains("slot 0: 1 relics:water_relic [relics:relic_level=2"), out);
        assertFalse(out.contains("diamond_axe"), out);
        // A second leave and join finds nothing left to restore.
        assertFalse(GameHarness.run("leave Finn", "join Finn").contains("restored"));
    }

    @Test
    void removingTheBarriersClearsEveryLayerThatWasPlaced() throws Exception {
        GameHarness.run("join Ivy", "op Ivy", "Ivy" + DuelStartTest.ARENA);
        // Barriers are placed and removed without any duel. Heights y 61, 64 and 124 are then
        // checked at two columns.
        DuelManager.placeBarriers(Host.server);
        DuelManager.removeBarriers(Host.server);
        for (int y : new int[] {61, 64, 124}) {
            assertTrue(blockAt(130, y, 100, class_2246.field_10124) && blockAt(100, y, 100, class_2246.field_10124), "barrier left at y " + y);
        }
    }
}
