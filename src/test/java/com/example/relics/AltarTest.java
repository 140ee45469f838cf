/*
 * Runs altar commands and item use through GameHarness, then reads the server world directly to
 * check the result. Altars are placed at the op's feet, so each test teleports its op to its own x
 * at y 64, z 0, and altarAt looks the block entity up at that same spot. Forging checks the whole
 * recipe before taking anything. It then locks the altar, strikes a visual-only bolt and announces
 * the forge to other players. A relic that does not fit in the inventory is dropped.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

/** Placing, unlocking and forging at a relic altar. Each test works at its own x so altars stay apart. */
class AltarTest {
    private static class_3218 level() {
        return Host.server.overworld();
    }

    /**
     * Fails the test unless the block entity at x, 64, 0 is a RelicAltarBlockEntity, and returns
     * it cast.
     */
    private static RelicAltarBlockEntity altarAt(int x) {
        return assertInstanceOf(RelicAltarBlockEntity.class, level().method_8321(new class_2338(x, 64, 0)));
    }

    /**
     * Lists the toString of each non-empty slot in slot order. Comparing two such lists shows
     * whether any stack changed.
     */
    private static List<String> slots(String player) {
        class_1661 inv = Host.server.method_3760().byName(player).method_31548();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < inv.method_5439(); i++) if (!inv.method_5438(i).method_7960()) out.add(inv.method_5438(i).toString());
        return out;
    }

    @Test
    void placeAltarAtAnOpsFeet() throws Exception {
        String out = GameHarness.run("join Alice", "op Alice", "Alice tp 0.5 64 0.5", "Alice /altar place fire", "status Alice");
        assertTrue(out.contains("[Alice] Placed fire altar at 0, 64, 0"), out);
        assertTrue(out.contains("standing in relics:relic_altar at 0, 64, 0 {element:\"FIRE\",locked:0b}"), out);
        assertEquals(ModBlocks.RELIC_ALTAR, level().method_8320(new class_2338(0, 64, 0)).getBlock());
        assertEquals(RelicSwordItem.Element.FIRE, altarAt(0).getElement());
    }

    @Test
    void placeRefusesBadElementsAndPlayersWithoutPermission() throws Exception {
        // Ben is never opped, so the parser rejects his place command as unknown.
        String out = GameHarness.run("join Ann", "join Ben", "op Ann", "Ann tp 10.5 64 0.5", "Ben tp 11.5 64 0.5",
                "Ann /altar place lava", "Ben /altar place fire", "Ann /altar place", "Ann /altar place Water");
        assertTrue(out.contains("[Ann] Invalid element. Use: fire, water, earth, or air."), out);
        assertTrue(out.contains("[Ben] Unknown or incomplete command: /altar place fire"), out);
        // With no element given, the parser lists the four accepted choices.
        assertTrue(out.contains("[Ann] Unknown or incomplete command, expected: fire, water, earth, air"), out);
        // Ben's refused command left no block entity at his feet.
        assertNull(level().method_8321(new class_2338(11, 64, 0)));
        // The element is upper-cased before the lookup, so "Water" is accepted.
        assertEquals(RelicSwordItem.Element.WATER, altarAt(10).getElement());
    }

    @Test
    void unlockAUsedAltarAndTheTwoHints() throws Exception {
        GameHarness.run("join Cara", "op Cara", "Cara tp 20.5 64 0.5", "Cara /altar place earth");
        // lock is called directly so the unlock command has a used altar to work on.
        altarAt(20).lock();
        // From 3.5 blocks east, looking west and down, the ray meets the altar's side.
        String out = GameHarness.run("Cara tp 23.5 64 0.5", "Cara look 90 30", "Cara /altar unlock");
        assertTrue(out.contains("[Cara] Altar unlocked!"), out);
        assertFalse(altarAt(20).isLocked());

        altarAt(20).lock();
        // Two looks away from the altar give the two different refusals, and neither touches the
        // lock.
        out = GameHarness.run("Cara look 0 90", "Cara /altar unlock", "Cara look 0 -90", "Cara /altar unlock");
        assertTrue(out.contains("[Cara] You are not looking at a Relic Altar."), out);
        assertTrue(out.contains("[Cara] Look at an altar to unlock it."), out);
        assertTrue(altarAt(20).isLocked());
    }

    @Test
    void forgeTheFireBladeFromTheRecipe() throws Exception {
        // Dan gets 3 ghast tears, one short of the 4 the recipe needs, so the first try must fail.
        GameHarness.run("join Dan", "join Eve", "op Dan", "Dan tp 30.5 64 0.5", "Dan /altar place fire",
                "Dan tp 33.5 64 0.5", "Eve tp 30.5 64 0.5",
                "give Dan minecraft:player_head 4", "give Dan minecraft:nether_star", "give Dan minecraft:blaze_rod 4",
                "give Dan minecraft:magma_cream 32", "give Dan minecraft:fire_charge 16", "give Dan minecraft:ghast_tear 3");
        List<String> before = slots("Dan");
        String out = GameHarness.run("Dan useon 30 64 0");
        assertTrue(out.contains("[Dan] You don't have the required materials."), out);
        // The check runs before anything is taken, so the slots are identical and the altar stays
        // unlocked.
        assertEquals(before, slots("Dan"));
        assertFalse(altarAt(30).isLocked());

        // With 3 + 2 = 5 tears, forging takes 4 and leaves the single tear listed after the relic.
        out = GameHarness.run("give Dan minecraft:ghast_tear 2", "Dan useon 30 64 0");
        assertTrue(out.contains("[Dan] Dan has forged the [ Fire Blade ]!"), out);
        assertTrue(out.contains("[Eve] Dan has forged the [ Fire Blade ]!"), out);
        assertEquals(List.of("1 relics:fire_relic", "1 minecraft:ghast_tear"), slots("Dan"));
        assertTrue(altarAt(30).isLocked());
        // The box covers the altar block and the blocks around and above it. Exactly one bolt is
        // there, and it is visual only, so Eve, standing at the altar, still has 20 after 3 ticks.
        List<class_1538> bolts = level().method_18467(class_1538.class, new class_238(30, 63, 0, 31, 66, 1));
        assertEquals(1, bolts.size());
        assertTrue(bolts.get(0).isVisualOnly());
        GameHarness.run("tick 3");
        assertEquals(20f, Host.server.method_3760().byName("Eve").method_6032());

        // The second try is refused because of the lock and again leaves the slots unchanged.
        GameHarness.run("give Dan minecraft:player_head 4");
        before = slots("Dan");
        out = GameHarness.run("Dan useon 30 64 0");
        assertTrue(out.contains("[Dan] This altar has already been used."), out);
        assertEquals(before, slots("Dan"));
    }

    @Test
    void aForgedRelicThatDoesNotFitDropsAtTheFeet() throws Exception {
        // Each material is given one more than the recipe takes. After forging, the six leftover
        // stacks and the 30 axes still fill the inventory, so the relic must appear as an item
        // entity near Fay at x 43.5.
        GameHarness.run("join Fay", "op Fay", "Fay tp 40.5 64 0.5", "Fay /altar place fire", "Fay tp 43.5 64 0.5",
                "give Fay minecraft:player_head 5", "give Fay minecraft:nether_star 2", "give Fay minecraft:blaze_rod 5",
                "give Fay minecraft:magma_cream 33", "give Fay minecraft:fire_charge 17", "give Fay minecraft:ghast_tear 5",
                "give Fay minecraft:diamond_axe 30");
        assertTrue(GameHarness.run("Fay useon 40 64 0").contains("[Fay] Fay has forged the [ Fire Blade ]!"));
        assertTrue(level().method_18467(class_1542.class, new class_238(43, 63, 0, 44, 66, 1)).stream()
                .anyMatch(item -> item.method_6983().method_7909() == ModItems.FIRE_RELIC));
    }
}
