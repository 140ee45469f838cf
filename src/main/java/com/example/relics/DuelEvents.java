/*
 * Hooks the duel system into Fabric server events, and each handler delegates its state decisions
 * to DuelManager. A lethal hit on a player who is in a duel is cancelled and turned into a duel
 * result, and disconnects are passed on to DuelManager. On join, any inventory flagged for restore
 * is given back. Breaking or using blocks is refused when DuelManager reports the position as
 * protected for that player. register() adds all four handlers on each call, so it is meant to run
 * once.
 */
package com.example.relics;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class DuelEvents {

    public static void register() {
        registerDeathInterceptor();
        registerArenaProtection();
        registerDisconnect();
        registerInventoryRestoration();
    }

    private static void registerDeathInterceptor() {
        ServerLivingEntityEvents.ALLOW_DEATH.register(DuelEvents::onAllowDeath);
    }

    private static void registerDisconnect() {
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            var player = handler.field_14140;
            Relicsmod.LOGGER.info("[DUEL DEBUG] DISCONNECT EVENT FIRED FOR {}", player.method_5477().getString());
            DuelManager.handleDisconnect(server, player);
        });
    }

    private static void registerInventoryRestoration() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            var player = handler.field_14140;

            // The join work is handed to server.execute instead of running inside the connection
            // callback.
            server.execute(() -> {
                // Client duel state is cleared on every join, whether or not a restore is pending.
                DuelManager.clearDuelClientState(player);
                if (DuelManager.inventoryNeedsRestore(player.method_5667())) {
                    DuelManager.restoreInventory(server, player);
                    // The flag is cleared only after restoreInventory returns, so if the restore
                    // throws, the flag stays set and the next join tries again.
                    DuelManager.clearInventoryNeedsRestore(player.method_5667());
                    player.method_64398(
                            class_2561.method_43470("Your duel inventory was restored after disconnecting.")
                                    .method_27692(class_124.field_1060)
                    );
                }
            });
        });
    }

    /**
     * Returning true lets the death go ahead and false cancels it, so entities that are not
     * class_3222 players, and players without a duel, die normally.
     */
    private static boolean onAllowDeath(class_1309 entity, class_1282 source, float damageAmount) {
        if (!(entity instanceof class_3222 loser)) return true;

        DuelManager.DuelInfo info = DuelManager.getDuel(loser.method_5667());
        if (info == null) return true;

        // The opponent is whichever of player1 and player2 is not the loser, looked up by UUID.
        // The lookup may give null, which the draw branch below handles.
        var winner = loser.method_51469().method_8503().method_3760()
                .method_14602(loser.method_5667().equals(info.player1) ? info.player2 : info.player1);

        // The loser is restored to method_6063 health and reset before the duel ends, because the
        // death is cancelled and the player stays in the world.
        loser.method_6033(loser.method_6063());
        loser.method_46395();
        loser.field_6017 = 0;

        if (winner != null) {
            winner.method_6033(winner.method_6063());
            winner.method_46395();
            winner.field_6017 = 0;
            DuelManager.endDuel(loser.method_51469().method_8503(), winner.method_5667(), loser.method_5667());
        } else {
            // With no opponent found, the duel ends as a draw using the DuelInfo read before the
            // loser was healed.
            DuelManager.endDuelDraw(loser.method_51469().method_8503(), info);
        }

        // Always false here, so a player in a duel never actually dies while getDuel returns a
        // duel for them.
        return false;
    }

    private static void registerArenaProtection() {
        // A break is refused only for server players on positions DuelManager protects, and the
        // player gets a red message.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (!(player instanceof class_3222 serverPlayer)) return true;
            if (DuelManager.shouldProtectArenaBlock(serverPlayer, pos)) {
                serverPlayer.method_64398(
                        class_2561.method_43470("You cannot break blocks in the duel arena.").method_27692(class_124.field_1061)
                );
                return false;
            }
            return true;
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Client-side calls return field_5811 right away, the same value used when nothing is
            // protected, so only the server makes the decision.
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;

            class_2338 clickedPos = hitResult.method_17777();
            // placePos is the neighbour on the clicked face, where a placed block would land.
            // Checking both it and clickedPos refuses the use if either one is protected.
            class_2338 placePos = clickedPos.method_10093(hitResult.method_17780());

            if (DuelManager.shouldProtectArenaBlock(serverPlayer, clickedPos)
                    || DuelManager.shouldProtectArenaBlock(serverPlayer, placePos)) {
                serverPlayer.method_64398(
                        class_2561.method_43470("You cannot place blocks in the duel arena.").method_27692(class_124.field_1061)
                );
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });
    }
}
