/*
 * Sends the mod's payloads to a joined client and reads the harness's client output to check what
 * the client does with each. Packets sent directly from the test are delivered by Host.pump before
 * the frame that renders them, while the tsunami test goes through commands and ticks. The timer
 * and banner tests also check that the display goes away, either when the server says so or when
 * the banner's time runs out.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_2186;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The client halves of kill tracking, ultimates, the duel relic choice and the duel end: what the client does when the mod's payloads and particles arrive. */
class ClientPayloadsTest {
    /**
     * Finds an online player by name through class_2186.findOnline.
     */
    private static class_3222 player(String name) {
        return class_2186.findOnline(Host.server, name);
    }

    @Test
    void levelUpPacketBurstsParticlesAndPlaysTwoSounds() throws Exception {
        GameHarness.run("join Carol", "client Carol");
        RelicLevelUpPacket.send(player("Carol"), RelicSwordItem.Element.EARTH);
        // Output is gathered from boot() as well as from the frame before the sound and particle
        // checks.
        String out = GameHarness.boot() + GameHarness.run("frame");
        assertTrue(out.contains("[client] sound ui.toast.challenge_complete at 0.5 65.0 0.5 (players, volume 1.0, pitch 1.0)"), out);
        assertTrue(out.contains("[client] sound entity.player.levelup at 0.5 65.0 0.5 (players, volume 0.8, pitch 1.2)"), out);
        assertTrue(out.contains("particles: minecraft:dust=150"), out);
    }

    @Test
    void tsunamiWaveDropsComeFromTheModsProviderAndExpire() throws Exception {
        String out = GameHarness.run("join Dave", "op Dave", "Dave tp 500.5 64 0.5", "client Dave", "give Dave relics:water_relic",
                "Dave /relics setlevel Dave 5", "Dave sneak on", "Dave use", "tick 3", "frame");
        // The pattern accepts any count of wave drops, so only their presence is checked. After 60
        // more ticks none is drawn.
        assertTrue(out.contains("TSUNAMI!") && out.matches("(?s).*particles: .*relics:wave_drop=\\d+.*"), out);
        out = GameHarness.run("tick 60", "frame");
        assertFalse(out.contains("wave_drop"), out);
    }

    @Test
    void duelTimerTurnsRedAt30AndGoesAway() throws Exception {
        GameHarness.run("join Alice", "client Alice");
        DuelTimerPacket.send(player("Alice"), 31, true);
        Host.pump();
        String out = GameHarness.run("frame");
        // At 31 seconds the text is white. At 30 it switches to ffff4444, and a false flag removes
        // the timer.
        assertTrue(out.contains("draw text '⚔ 0:31' at 198,10 color ffffffff"), out);
        DuelTimerPacket.send(player("Alice"), 30, true);
        Host.pump();
        out = GameHarness.run("frame");
        assertTrue(out.contains("draw text '⚔ 0:30' at 198,10 color ffff4444"), out);
        DuelTimerPacket.send(player("Alice"), 0, false);
        Host.pump();
        assertFalse(GameHarness.run("frame").contains("⚔"));
    }

    @Test
    void resultBannerFadesOut() throws Exception {
        GameHarness.run("join Bob", "client Bob");
        DuelVictoryPacket.send(player("Bob"), "", true);
        Host.pump();
        // An empty winner name with the draw flag gives the draw banner. After 160 frames its last
        // color has alpha 00, and the next frame draws no DRAW text.
        String out = GameHarness.run(Collections.nCopies(160, "frame").toArray(String[]::new));
        assertTrue(out.endsWith("draw text 'The duel has ended in a draw!' at 138,120 color 00ffffff\nparticles: none\n"), out);
        assertFalse(GameHarness.run("frame").contains("DRAW"));
    }
}
