/*
 * Mod entry point that, once at load, registers components, blocks, block entities, items,
 * handlers, packets, particles, duel events and entities in a fixed order, then hooks server
 * events. DuelManager.init runs when the server has started, DuelTimerManager.tick runs at the end
 * of every server tick, and both command classes are added whenever commands are registered. An
 * unload listener scans online players' inventories when a relic sword item entity leaves the
 * world.
 */
package com.example.relics;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Relicsmod implements ModInitializer {
    public static final String MOD_ID = "relics";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Relics Mod Initialized");

        ModComponents.registerModComponents();
        ModBlocks.registerModBlocks();
        ModBlockEntities.registerModBlockEntities();
        ModItems.registerModItems();
        RelicEffectHandler.register();
        RelicTogglePacket.register();
        ModParticles.registerModParticles();
        RelicLevelUpPacket.register();
        RelicShopPacket.register();
        RelicCompassPurchasePacket.register();
        DuelTimerPacket.register();
        DuelVictoryPacket.register();
        DuelRelicSelectionOpenPacket.register();
        DuelRelicSelectPacket.register();
        DuelEvents.register();
        ModEntities.registerModEntities();

        // DuelManager.init is deferred until the server has started instead of running during
        // onInitialize.
        ServerLifecycleEvents.SERVER_STARTED.register(DuelManager::init);
        // tick runs once at the end of every server tick, the 20-per-second rate that the spectate
        // command divides by.
        ServerTickEvents.END_SERVER_TICK.register(DuelTimerManager::tick);

        // Both command trees are added to each dispatcher this callback receives,
        // PlaceAltarsCommand first.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
    PlaceAltarsCommand.register(dispatcher);
    RelicsCommand.register(dispatcher);
});

        // When a relic sword's item entity unloads, check whether an online player still holds a relic of the same element
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            // Only dropped item entities carrying a relic sword go on; any other entity or stack
            // returns at once.
            if (!(entity instanceof class_1542 itemEntity)) return;
            class_1799 stack = itemEntity.method_6983();
            if (!(stack.method_7909() instanceof RelicSwordItem relic)) return;
            boolean anyPlayerHasRelic = false;
            // Each online player's inventory is scanned slot by slot up to method_5439. The inner
            // break stops at the first relic of the same element, and the outer break then ends
            // the scan over all players.
            for (class_3222 player : world.method_8503().method_3760().method_14571()) {
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 inv = player.method_31548().method_5438(i);
                    if (inv.method_7909() instanceof RelicSwordItem r
                            && r.getElement() == relic.getElement()) {
                        anyPlayerHasRelic = true;
                        break;
                    }
                }
                if (anyPlayerHasRelic) break;
            }
        });
    }
}
