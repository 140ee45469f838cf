/*
 * Checks the relic selection screen that follows an accepted duel. Escape does not close it. A
 * click picks a relic and gives a level 5 one with 10 kills, and a second pick by the same player
 * is refused. The timer starts only once both players have picked, counting down from 5:00. Picks
 * sent after the duel ends are refused, and one with an ordinal outside the elements gets no reply
 * at all.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import org.junit.jupiter.api.Test;

/** Each duelist picks a level 5 relic on the selection screen; both picks start the timer. */
class DuelRelicChoiceTest {
    @Test
    void bothPicksGiveLevelFiveRelicsAndStartTheTimer() throws Exception {
        GameHarness.run("join Alice", "join Bob", "op Alice", "Alice" + DuelStartTest.ARENA,
                "Alice /relics duel Bob", "Bob /relics duel accept Alice");
        String out = GameHarness.run("client Alice", "key escape", "frame");
        assertTrue(out.contains("screen 'Choose your relic!'"), "Escape closed the selection: " + out);

        out = GameHarness.run("click 135 122", "status Alice");
        assertTrue(out.contains("[Alice] You selected your relic!"), out);
        assertTrue(out.contains("slot 0: 1 relics:fire_relic [relics:relic_level=5, relics:relic_kills=10]"), out);
        assertFalse(DuelTimerManager.isRunning(), "timer started after one pick");

        // Sent straight from Alice's client as a second pick, so the water choice must not replace
        // her fire relic.
        ClientPlayNetworking.send(new DuelRelicSelectPacket(RelicSwordItem.Element.WATER.ordinal()));
        out = GameHarness.run("status Alice");
        assertTrue(out.contains("[Alice] You already selected a relic."), out);
        assertTrue(out.contains("slot 0: 1 relics:fire_relic"), out);

        out = GameHarness.run("client Bob", "click 187 122", "status Bob", "frame");
        assertTrue(out.contains("slot 0: 1 relics:water_relic [relics:relic_level=5, relics:relic_kills=10]"), out);
        assertTrue(out.contains("[Alice] Both players have chosen. The duel has begun!"), out);
        assertTrue(out.contains("draw text '⚔ 5:00' at 198,10 color ffffffff"), out);
        // After 20 ticks the display shows one second less.
        assertTrue(GameHarness.run("tick 20", "frame").contains("draw text '⚔ 4:59' at 198,10 color ffffffff"));
        GameHarness.run("Bob /relics duel forfeit");

        // A pick outside a duel is refused; an ordinal outside the elements is dropped.
        ClientPlayNetworking.send(new DuelRelicSelectPacket(0));
        assertTrue(GameHarness.run("status Bob").contains("[Bob] You are not in a duel."));
        ClientPlayNetworking.send(new DuelRelicSelectPacket(4));
        // Ordinal 4 is one past the four elements, so the packet from Bob's client is ignored and
        // he gets no chat.
        assertFalse(GameHarness.run("status Bob").contains("[Bob]"));
    }
}
