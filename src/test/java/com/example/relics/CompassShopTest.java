/*
 * Opens the compass shop on Alice's client, drives it with hover and click at screen coordinates,
 * and then checks chat, the client's screen events and the server-side inventory. Each element's
 * altar location is set with /relics compass. A purchase needs that location and the listed
 * payment, takes the payment, and gives a compass that tracks the location. The second test also
 * sends purchase packets straight from the client, to cover an element with no location and an
 * ordinal outside the elements.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1542;
import net.minecraft.class_1802;
import net.minecraft.class_238;

import org.junit.jupiter.api.Test;

/** The shop screen from /relics shop, its tooltips, and buying a compass by a click. */
class CompassShopTest {
    @Test
    void shopShowsTooltipsAndAClickBuysTheCompass() throws Exception {
        // The hover at 130,120 gives the fire tooltip and the one at 180,120 gives the water
        // tooltip.
        String out = GameHarness.run("join Alice", "op Alice", "client Alice", "Alice /relics compass fire 10 64 -20",
                "Alice /relics shop", "hover 130 120", "frame", "hover 180 120", "frame");
        assertTrue(out.contains("[client] screen opened: Relic Compass Shop"), out);
        assertTrue(out.contains("  Fire Altar Compass\n  Price: 8x Ghast Tear\n  Click to purchase"), out);
        assertTrue(out.contains("  Water Altar Compass\n  Price: 1x Heart of the Sea\n  Not available"), out);

        // Clicking water, whose location was never set, is refused and leaves the screen open.
        out = GameHarness.run("click 180 120", "frame");
        assertTrue(out.contains("[Alice] This altar location has not been set yet."), out);
        assertTrue(out.contains("screen 'Relic Compass Shop'"), out);

        // 10 tears minus the price of 8 leaves the 2 checked below, and a successful purchase
        // closes the screen.
        out = GameHarness.run("give Alice minecraft:ghast_tear 10", "click 130 120", "tick", "status Alice");
        assertTrue(out.contains("[client] screen closed: Relic Compass Shop"), out);
        assertTrue(out.contains("[Alice] You purchased a Compass to Fire Blade!"), out);
        assertTrue(out.contains("minecraft:compass [minecraft:custom_name=\"Compass to Fire Blade\", "
                + "minecraft:lodestone_tracker=target minecraft:overworld 10, 64, -20, tracked false]"), out);
        assertTrue(out.contains("2 minecraft:ghast_tear"), out);

        // With every slot taken, a compass to a moved altar drops at the buyer's feet.
        GameHarness.run("Alice /relics compass fire 30 64 -20", "give Alice minecraft:ghast_tear 8",
                "give Alice minecraft:diamond_axe 34", "Alice /relics shop", "click 130 120", "tick");
        assertTrue(Host.server.overworld().method_18467(class_1542.class, new class_238(0, 63, 0, 1, 66, 1)).stream()
                .anyMatch(item -> item.method_6983().method_7909() == class_1802.field_8251));
    }

    @Test
    void shortPaymentUnsetAltarAndBadElementBuyNothing() throws Exception {
        // 31 breeze rods is one short of the 32 asked, so the click at 290,120 buys nothing and
        // the rods stay.
        String out = GameHarness.run("join Bob", "op Bob", "client Bob", "Bob /relics compass air 5 70 5", "give Bob minecraft:breeze_rod 31",
                "Bob /relics shop", "click 290 120", "tick", "status Bob");
        assertTrue(out.contains("[Bob] You don't have the required payment: 32x Breeze Rod"), out);
        assertTrue(out.contains("31 minecraft:breeze_rod") && !out.contains("minecraft:compass"), out);

        // Water has no altar set on the server: a purchase sent for it is refused and costs nothing.
        GameHarness.run("give Bob minecraft:heart_of_the_sea");
        ClientPlayNetworking.send(new RelicCompassPurchasePacket(RelicSwordItem.Element.WATER.ordinal()));
        // Ordinal 7 names no element. Neither packet buys anything, so the heart of the sea stays.
        ClientPlayNetworking.send(new RelicCompassPurchasePacket(7));
        out = GameHarness.run("tick", "status Bob");
        assertTrue(out.contains("[Bob] This altar location has not been configured."), out);
        assertTrue(out.contains("1 minecraft:heart_of_the_sea") && !out.contains("minecraft:compass"), out);
        assertFalse(out.contains("purchased"), out);
    }
}
