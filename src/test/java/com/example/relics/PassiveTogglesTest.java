/*
 * Drives the client with key V, a frame to render the Relic Passives screen, and clicks at screen
 * coordinates, then reads the server stack through status. The ON/OFF texts are drawn at y 86, 121
 * and 156, 35 apart, so a click at y 160 hits the third row and one at y 90 the first.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import org.junit.jupiter.api.Test;

/** V opens "Relic Passives" for a held relic; a click flips a toggle on the client's and the server's stack. */
class PassiveTogglesTest {
    @Test
    void keyVOpensTheScreenAndAClickTogglesThePassive() throws Exception {
        String out = GameHarness.run("join Alice", "op Alice", "client Alice", "key v", "tick");
        assertFalse(out.contains("screen opened"), out);

        out = GameHarness.run("give Alice relics:earth_relic", "Alice /relics setlevel Alice 4", "key v", "tick", "frame");
        assertTrue(out.contains("[client] screen opened: Relic Passives"), out);
        assertTrue(out.contains("'L1 — Extra Hearts'") && out.contains("'L3 — Root on Hit'") && out.contains("'L4 — Tremor'"), out);

        out = GameHarness.run("click 270 160", "frame", "tick", "status Alice");
        assertTrue(out.contains("draw text 'OFF' at 264,156"), out);
        assertTrue(out.contains("draw text 'ON' at 267,86") && out.contains("draw text 'ON' at 267,121"), out);
        // Level 4 from setlevel brings 8 kills; only toggle_l4 is written, and the untouched
        // toggles stay absent from the stack.
        assertTrue(out.contains("relics:earth_relic [relics:relic_level=4, relics:relic_kills=8, relics:toggle_l4=false]"), out);
    }

    @Test
    void disabledPassiveStopsAndTogglesNeedAHeldRelicAndAKnownName() throws Exception {
        String out = GameHarness.run("join Bob", "op Bob", "client Bob", "give Bob relics:fire_relic",
                "Bob /relics setlevel Bob 1", "key v", "tick", "frame");
        assertTrue(out.contains("'L1 — Fire Resistance'") && !out.contains("L3"), out);
        out = GameHarness.run("click 270 90", "key escape", "tick 41", "status Bob");
        // 41 ticks after the toggle, fire resistance is gone from Bob's status.
        assertTrue(out.contains("toggle_l1=false") && !out.contains("fire_resistance"), out);

        // Sent from the test itself: l2 is no passive of this relic, and the l1 packet follows
        // Bob's switch away from the relic; the status shows neither took effect.
        ClientPlayNetworking.send(new RelicTogglePacket("l2", true));
        GameHarness.run("Bob slot 1");
        ClientPlayNetworking.send(new RelicTogglePacket("l1", true));
        out = GameHarness.run("tick", "status Bob", "key v", "tick");
        assertTrue(out.contains("relics:fire_relic [relics:relic_level=1, relics:relic_kills=2, relics:toggle_l1=false]"), out);
        assertFalse(out.contains("screen opened"), out);
    }
}
