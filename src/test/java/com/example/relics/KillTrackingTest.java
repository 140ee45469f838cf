/*
 * Checks what a player kill does with the relic in the killer's hand: kill counting, levelling at
 * 2 kills, the level-up broadcast and payload, the level 3 water heal, the head drop and the death
 * message rewritten to name the relic. With a relic in hand, three attacks take a victim to death
 * in these scenarios.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1542;
import net.minecraft.class_1802;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** Kill tracking, kill rewards and relic death messages: the player death mixins. */
class KillTrackingTest {
    private static class_3222 player(String name) {
        return Host.server.method_3760().byName(name);
    }

    /**
     * Counts item entities of class_1802.field_8575 whose class_9296 component carries both the
     * victim's name and UUID; stacks lacking the component yield null and are skipped. The victim
     * must be online, since player(victim) is looked up for each item.
     */
    private static long heads(String victim) {
        return Host.server.overworld().entities().stream()
                .filter(e -> e instanceof class_1542 i && i.method_6983().method_7909() == class_1802.field_8575)
                .map(e -> ((class_1542) e).method_6983().method_58695(class_9334.field_49617, (class_9296) null))
                .filter(p -> p != null && p.name().equals(victim) && p.id().equals(player(victim).method_5667())).count();
    }

    @Test
    void twoKillsWithAHeldRelicReachLevelOne() throws Exception {
        String out = GameHarness.run("join Ann", "join Ben", "give Ann relics:fire_relic",
                "Ann attack Ben", "Ann attack Ben", "Ann attack Ben");
        // Read once; the later assertions read this same object after more kills, so they rely on
        // it still being the held stack.
        class_1799 relic = player("Ann").method_6047();
        // Three hits on Ben count as one kill, which is short of level 1, so no level-up line yet.
        assertEquals(1, RelicSwordItem.getKills(relic));
        assertFalse(out.contains("leveled up"), out);
        out = GameHarness.run("Ann attack Ben", "Ann attack Ben", "Ann attack Ben");
        assertTrue(out.contains("[Ben] Ann has leveled up the [ Fire Blade ] to Level 1"), out);
        assertTrue(out.contains("[Ann payload] relics:level_up"), out);
        assertEquals(2, RelicSwordItem.getKills(relic));
        assertEquals(1, RelicSwordItem.getLevel(relic));
        GameHarness.run("leave Ann", "leave Ben");
    }

    @Test
    void waterLevelThreeKillerHealsAndTheVictimDropsItsHead() throws Exception {
        GameHarness.run("join Cy", "join Dov", "op Cy", "give Cy relics:water_relic", "Cy /relics setlevel Cy 3");
        // Six hits from Dov lower Cy's health so the life-drain heal has room to show; Cy ends at
        // exactly 18.
        for (int i = 0; i < 6; i++) GameHarness.run("Dov attack Cy");
        String out = GameHarness.run("Cy attack Dov", "Cy attack Dov", "Cy attack Dov");
        assertTrue(out.contains("[Cy action bar] \uD83D\uDCA7 Life drain!"), out);
        assertEquals(18f, player("Cy").method_6032());
        assertEquals(1, heads("Dov"));
        GameHarness.run("leave Cy", "leave Dov");
    }

    @Test
    void aRelicKillNamesTheRelicInsteadOfThePlainMessage() throws Exception {
        String out = GameHarness.run("join Eli", "join Fin", "give Eli relics:earth_relic",
                "Eli attack Fin", "Eli attack Fin", "Eli attack Fin");
        assertTrue(out.contains("[Fin] Fin was slain by Eli using the [ Earth Hammer ]"), out);
        // No line may end with the bare plain text, so the relic message replaces it rather than
        // following it.
        assertTrue(out.lines().noneMatch(l -> l.endsWith("Fin was slain by Eli")), out);
        // The victim Eli, listed first, holds a relic too: the killer is still the one named after "by".
        out = GameHarness.run("give Fin relics:fire_relic", "Fin attack Eli", "Fin attack Eli", "Fin attack Eli");
        assertTrue(out.contains("[Eli] Eli was slain by Fin using the [ Fire Blade ]"), out);
        GameHarness.run("leave Eli", "leave Fin");
    }

    @Test
    void onlyTheHeldRelicCountsAndOnlyAPlayerKillDropsAHead() throws Exception {
        GameHarness.run("join Gus", "join Hal", "op Gus", "give Gus relics:air_relic", "give Gus minecraft:feather",
                "Gus /relics setlevel Gus 5", "Gus slot 1");
        // The relic sits in slot 0 while the feather in slot 1 is in hand; level 5 from setlevel
        // gives 10 kills, the base the counts below compare to.
        class_1799 relic = player("Gus").method_31548().method_5438(0);
        String out = GameHarness.run("Gus attack Hal");
        for (int i = 0; i < 19; i++) out += GameHarness.run("Gus attack Hal");
        // The plain message of a kill without a relic in hand passes untouched, and no kill is counted.
        assertTrue(out.contains("[Hal] Hal was slain by Gus\n"), out);
        assertEquals(10, RelicSwordItem.getKills(relic));
        assertEquals(1, heads("Hal"));
        // At level 5 a kill is counted without a further level.
        out = GameHarness.run("Gus slot 0", "Gus attack Hal", "Gus attack Hal", "Gus attack Hal");
        assertEquals(11, RelicSwordItem.getKills(relic));
        assertEquals(5, RelicSwordItem.getLevel(relic));
        assertFalse(out.contains("leveled up"), out);
        // A death that no player caused keeps its message and drops no head.
        out = GameHarness.run("Hal fall 30");
        assertTrue(out.contains("[Gus] Hal fell from a high place"), out);
        // Still 2: the first head came from the kill made with the feather, the second from the
        // relic kill just before the fall.
        assertEquals(2, heads("Hal"));
        GameHarness.run("leave Gus", "leave Hal");
    }
}
