/*
 * Drives duels through console lines and checks both the accept flow and its refusals. The first
 * test sets an arena and sends a challenge whose chat line carries a click running the accept
 * command. It then accepts and inspects the saved inventory file, cleared entities, moved
 * bystanders, duel positions, the kit, blocks at fixed offsets and the selection screen on both
 * clients. The second test walks the refusals. Both tests share one server, so each ends with a
 * forfeit.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1308;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** A challenge, its clickable accept, and what accepting sets up; the refusals on the way. */
class DuelStartTest {
    /**
     * The test expects the challenger at the second point (90 64 100), the challenged player at
     * the third (110 64 100) and bystanders at the fourth (100 64 60); the block checks sit at
     * offsets from the first, e.g. 130 64 100 is 30 along x.
     */
    static final String ARENA = " /relics duel setarena 100 64 100 90 64 100 110 64 100 100 64 60";

    @Test
    void acceptingSavesInventoriesClearsTheArenaAndOpensTheSelection() throws Exception {
        // Carol stands 5 blocks from the first point along z and the summoned entity 5 blocks the
        // other way, so the accept has both to clear.
        GameHarness.run("join Alice", "join Bob", "join Carol", "op Alice", "Alice" + ARENA,
                "give Alice relics:fire_relic", "Carol tp 100 64 105", "summon zombie 100 64 95");
        String out = GameHarness.run("Alice /relics duel Bob");
        assertTrue(out.contains("[Bob] Alice has challenged you to a duel! [ACCEPT] <click: /relics duel accept Alice>"), out);

        out = GameHarness.run("Bob /relics duel accept Alice", "status Alice", "status Bob", "status Carol");
        var server = Host.server;
        var alice = server.method_3760().byName("Alice");
        // Only Alice's file is checked; it is named by her UUID with an .nbt suffix under
        // relics_inventories.
        assertTrue(Files.exists(server.method_27050(net.minecraft.class_5218.field_24188)
                .resolve("relics_inventories/" + alice.method_5667() + ".nbt")));
        assertTrue(server.overworld().entities().stream().noneMatch(e -> e instanceof class_1308), "mob left");
        assertTrue(out.contains("[Carol] You were moved out of the duel arena."), out);
        assertTrue(out.contains("Carol: health 20.0/20.0, food 20, pos 100.00 64.00 60.00"), out);
        assertTrue(out.contains("Alice: health 20.0/20.0, food 20, pos 90.00 64.00 100.00"), out);
        assertTrue(out.contains("Bob: health 20.0/20.0, food 20, pos 110.00 64.00 100.00"), out);
        assertFalse(out.contains("fire_relic"), out);
        // Counts occurrences: splitting on a text found twice gives three pieces, so 3 - 1 = 2,
        // one axe per duelist.
        assertEquals(2, out.split("slot 1: 1 minecraft:diamond_axe").length - 1, out);
        assertTrue(out.contains("slot 39: 1 minecraft:diamond_helmet") && out.contains("slot 40: 1 minecraft:shield"), out);
        assertTrue(out.contains("[Carol] ⚔ Alice and Bob are currently dueling! Click [HERE] to spectate."
                + " <click: /relics duel spectate Alice>"), out);
        for (class_2338 pos : new class_2338[]{new class_2338(130, 64, 100), new class_2338(100, 61, 100), new class_2338(100, 124, 100)}) {
            assertTrue(server.overworld().method_8320(pos).method_27852(class_2246.field_10499), "no barrier at " + pos);
        }
        assertTrue(GameHarness.run("client Alice").contains("[client] screen opened: Choose your relic!"));
        assertTrue(GameHarness.run("client Bob").contains("[client] screen opened: Choose your relic!"));
        // Ends the duel so the other test in this JVM does not meet it, as only one duel may run
        // server-wide.
        GameHarness.run("Alice /relics duel forfeit");
    }

    @Test
    void refusalsAndAnArenaAtTheOriginCountingAsUnset() throws Exception {
        GameHarness.run("join Dave", "join Erin", "join Finn", "join Gina", "op Dave", "give Gina relics:air_relic");
        assertTrue(GameHarness.run("Dave /relics duel Dave").contains("[Dave] You can't duel yourself."));
        assertTrue(GameHarness.run("Erin /relics duel accept Dave").contains("[Erin] No pending duel request from Dave"));

        // A first point of 0 0 0 is treated as no arena. Finn's challenge to Gina is sent now,
        // before any duel starts, so it can be tried later.
        String out = GameHarness.run("Dave /relics duel setarena 0 0 0 90 64 100 110 64 100 100 64 60",
                "Dave /relics duel Erin", "Finn /relics duel Gina", "Erin /relics duel accept Dave");
        assertTrue(out.contains("[Erin] The arena has not been configured yet. Contact an admin."), out);
        // The request stays pending, so accepting after the arena is set starts the duel.
        out = GameHarness.run("Dave" + ARENA, "Erin /relics duel accept Dave");
        assertTrue(out.contains("[Erin] ⚔ Dave and Erin are currently dueling!"), out);

        // Three refusals with three wordings: challenging a duelist, a duelist challenging anyone,
        // and one bystander challenging another while a duel runs.
        out = GameHarness.run("Finn /relics duel Dave", "Dave /relics duel Finn", "Gina /relics duel Finn");
        assertTrue(out.contains("[Finn] Dave is already in a duel."), out);
        assertTrue(out.contains("[Dave] You are already in a duel."), out);
        assertTrue(out.contains("[Gina] A duel is already in progress."), out);
        assertFalse(out.contains("[Finn] Gina has challenged"), out);
        // A request sent before the duel began cannot start a second one, nor take the inventory.
        out = GameHarness.run("Gina /relics duel accept Finn", "status Gina");
        assertTrue(out.contains("[Gina] A duel is already in progress."), out);
        // Gina is neither moved nor stripped: her status still shows her own position and the air
        // relic in slot 0.
        assertTrue(out.contains("pos 0.50 64.00 0.50") && out.contains("slot 0: 1 relics:air_relic"), out);
        assertFalse(out.contains("dueling") || DuelManager.isInDuel(Host.server.method_3760().byName("Gina").method_5667()), out);
        GameHarness.run("Erin /relics duel forfeit");
    }
}
