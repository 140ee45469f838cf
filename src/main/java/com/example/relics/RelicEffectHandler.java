/*
 * Drives the relic effects from two server end-of-tick listeners. The first runs every
 * TICK_INTERVAL ticks. It scans each online player's whole inventory for relic items of level 1 or
 * more, applies the passives for each relic's element, then calls RelicAbilityHandler.tick. The
 * second calls RelicAbilityHandler.tickWaves for every player on every tick. Each relic found
 * applies its own effects, so several relics in one inventory each act.
 */
package com.example.relics;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class RelicEffectHandler {

    private static final int TICK_INTERVAL = 40; // every 2 seconds

    public static void register() {
        // Passive effect tick — every 2 seconds
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The server tick counter taken modulo 40 gates this listener, so it runs on one tick
            // in forty.
            if (server.method_3780() % TICK_INTERVAL != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                checkPassives(player);
                RelicAbilityHandler.tick(player);
            }
        });

        // Active wave tick — every tick
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                RelicAbilityHandler.tickWaves(player);
            }
        });
    }

    private static void checkPassives(class_3222 player) {
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            // Any inventory slot counts, not only the held item, and non-relic stacks are skipped.
            if (!(stack.method_7909() instanceof RelicSwordItem relic)) continue;
            int level = RelicSwordItem.getLevel(stack);
            if (level < 1) continue;
            switch (relic.getElement()) {
                case FIRE -> applyFirePassives(player, stack, level);
                case WATER -> applyWaterPassives(player, stack, level);
                case EARTH -> applyEarthPassives(player, stack, level);
                case AIR -> applyAirPassives(player, stack, level);
            }
        }
    }

    private static void applyFirePassives(class_3222 player, class_1799 stack, int level) {
        // Each passive effect lasts 60 ticks, longer than the 40-tick gap between refreshes, so it
        // is renewed before it runs out.
        if (level >= 1 && RelicSwordItem.isL1Enabled(stack))
            player.method_6092(new class_1293(class_1294.field_5918, 60, 0, false, false));
        // Level 4 adds an area effect: every class_1309 in the player's box, grown by 5 blocks on
        // each side, gets method_5639(3.0f). The player itself is left out.
        if (level >= 4 && RelicSwordItem.isL4Enabled(stack)) {
            class_3218 world = player.method_51469();
            world.method_18467(class_1309.class, player.method_5829().method_1014(5))
                    .forEach(entity -> {
                        if (entity == player) return;
                        entity.method_5639(3.0f);
                    });
        }
    }

    private static void applyWaterPassives(class_3222 player, class_1799 stack, int level) {
        if (level >= 1 && RelicSwordItem.isL1Enabled(stack))
            player.method_6092(new class_1293(class_1294.field_5923, 60, 0, false, false));
    }

    private static void applyEarthPassives(class_3222 player, class_1799 stack, int level) {
        // Amplifier 1 here and for air is one step above the 0 used by fire and water.
        if (level >= 1 && RelicSwordItem.isL1Enabled(stack))
            player.method_6092(new class_1293(class_1294.field_5914, 60, 1, false, false));
        // The earth area is the box grown by 4. Each other entity in it takes 3.0 damage from a
        // source built for the player.
        if (level >= 4 && RelicSwordItem.isL4Enabled(stack)) {
            class_3218 world = player.method_51469();
            world.method_18467(class_1309.class, player.method_5829().method_1014(4))
                    .forEach(entity -> {
                        if (entity == player) return;
                        entity.method_64397(world, player.method_48923().method_48802(player), 3.0f);
                    });
        }
    }

    private static void applyAirPassives(class_3222 player, class_1799 stack, int level) {
        if (level >= 1 && RelicSwordItem.isL1Enabled(stack))
            player.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false));
    }
}
