/*
 * Boots the game once and checks that loading went through. It looks for the init log line, no
 * recorded mixin errors, one common and one client mixin merged, and the registry entries under
 * the relics namespace. It also checks payload codecs in both directions, the creative tab order
 * and the inventories folder. Two commands at the end show that one relics subcommand answers and
 * that /altar is not registered.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import com.example.relics.mixin.LivingEntityAccessor;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.agent.LoaderAgent;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The start loads the mod through the loader, applies its mixins and registers its content. */
class StartTest {
    private static class_2960 id(String path) {
        return class_2960.method_60655("relics", path);
    }

    @Test
    void startRegistersTheModAndAppliesItsMixins() throws Exception {
        // boot returns only output captured since the last run call, so the init line is seen only
        // because no run came before it in this JVM.
        String log = GameHarness.boot();
        assertTrue(log.contains("Relics Mod Initialized"), log);
        assertTrue(LoaderAgent.ERRORS.isEmpty(), "Mixin errors: " + LoaderAgent.ERRORS);
        // class_1309 implementing the accessor interface shows the mixin was applied to that
        // class.
        assertTrue(LivingEntityAccessor.class.isAssignableFrom(class_1309.class));
        // A declared method ending in $init on class_310 is taken as the sign that the client
        // mixin merged its handler.
        assertTrue(Arrays.stream(class_310.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("$init")),
                "client mixin not applied");

        for (String relic : List.of("fire_relic", "water_relic", "earth_relic", "air_relic")) {
            assertInstanceOf(RelicSwordItem.class, class_7923.field_41178.get(id(relic)));
        }
        assertNotNull(class_7923.field_41178.get(id("icicle_projectile")));
        assertEquals(ModBlocks.RELIC_ALTAR, class_7923.field_41175.get(id("relic_altar")));
        assertNotNull(class_7923.field_41178.get(id("relic_altar")));
        assertEquals(ModBlockEntities.RELIC_ALTAR, class_7923.field_41181.get(id("relic_altar")));
        assertEquals(ModEntities.ICICLE_PROJECTILE, class_7923.field_41177.get(id("icicle_projectile")));
        assertEquals(ModParticles.WAVE_DROP, class_7923.field_41180.get(id("wave_drop")));
        assertEquals(10, class_7923.field_49658.values().stream()
                .filter(c -> class_7923.field_49658.getId(c).namespace().equals("relics")).count());
        for (var type : List.of(DuelTimerPacket.TYPE, DuelVictoryPacket.TYPE, DuelRelicSelectionOpenPacket.TYPE,
                RelicLevelUpPacket.TYPE, RelicShopPacket.TYPE)) {
            assertNotNull(PayloadTypeRegistry.playS2C().codec(type));
        }
        for (var type : List.of(RelicTogglePacket.TYPE, RelicCompassPurchasePacket.TYPE, DuelRelicSelectPacket.TYPE)) {
            assertNotNull(PayloadTypeRegistry.playC2S().codec(type));
        }
        // The tab must list fire, water, earth and air in that order and nothing else.
        assertEquals(List.of(ModItems.FIRE_RELIC, ModItems.WATER_RELIC, ModItems.EARTH_RELIC, ModItems.AIR_RELIC),
                ItemGroupEvents.entries(class_7706.field_40202).stream().map(class_1799::method_7909).toList());
        assertTrue(Files.isDirectory(GameHarness.gameDir.resolve("world/relics_inventories")));

        // Alice is not spectating, so leavespectate answers with a refusal; /altar place fire gets
        // the generic unknown-command reply.
        String out = GameHarness.run("join Alice", "Alice /relics duel leavespectate", "Alice /altar place fire");
        assertTrue(out.contains("[Alice] You are not spectating."), out);
        assertTrue(out.contains("[Alice] Unknown or incomplete command: /altar place fire"), out);
    }
}
