/*
 * Drops an earth relic and a feather from one player, lets 20 ticks pass and applies 5 lava damage
 * to items, then expects exactly one item entity left, holding a RelicSwordItem.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1542;

import org.junit.jupiter.api.Test;

/** A relic lying on the ground takes no damage. */
class IndestructibleRelicTest {
    @Test
    void aDroppedRelicSurvivesDamageWhileAFeatherDoesNot() throws Exception {
        // The first drop takes the relic in slot 0; switching to slot 1 makes the second drop take
        // the feather.
        String out = GameHarness.run("join Quin", "give Quin relics:earth_relic", "give Quin minecraft:feather",
                "drop Quin", "Quin slot 1", "drop Quin", "tick 20", "hurt item 5 lava", "tick 1");
        List<class_1542> items = Host.server.overworld().entities().stream()
                .filter(e -> e instanceof class_1542).map(e -> (class_1542) e).toList();
        assertEquals(1, items.size(), out);
        assertTrue(items.get(0).method_6983().method_7909() instanceof RelicSwordItem);
    }
}
