/*
 * Counts down a single duel's time limit in static fields and mirrors it to that duel's players
 * and spectators. start arms it, tick runs the countdown, and stop disarms it. A second start
 * overwrites the first duel's id and count. When the count reaches zero, the duel is looked up by
 * id in DuelManager and ended as a draw.
 */
package com.example.relics;

import java.util.UUID;

import lombok.Getter;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class DuelTimerManager {

    @Getter
    private static int ticksRemaining  = 0;
    private static boolean running     = false;
    private static UUID    duelId      = null;

    public static void start(UUID id) {
        duelId         = id;
        // 5 minutes at 20 ticks per second
        ticksRemaining = 6000;
        running        = true;
    }

    public static void stop() {
        running        = false;
        ticksRemaining = 0;
        duelId         = null;
    }

    public static void tick(MinecraftServer server) {
        if (!running) return;

        // The decrement comes before the check, so the first sync happens at 5980 ticks, or 299
        // seconds, twenty ticks after start.
        ticksRemaining--;

        // Sync timer to clients every second
        if (ticksRemaining % 20 == 0) {
            int seconds = ticksRemaining / 20;
            syncTimer(server, seconds, true);

            // The count only reaches zero here because this block runs every 20 ticks. On that
            // tick, 0 seconds is first sent as active, then sent again as inactive just before the
            // draw.
            if (ticksRemaining <= 0) {
                // running turns false even when the duel is no longer found, so later ticks return
                // at once.
                running = false;

                // Time is up — end as draw
                DuelManager.DuelInfo info = findDuel();
                if (info != null) {
                    syncTimer(server, 0, false);
                    DuelManager.endDuelDraw(server, info);
                }
            }
        }
    }

    private static void syncTimer(MinecraftServer server, int seconds, boolean active) {
        DuelManager.DuelInfo info = findDuel();
        if (info == null) return;

        class_3222 p1 = server.method_3760().method_14602(info.player1);
        class_3222 p2 = server.method_3760().method_14602(info.player2);

        if (p1 != null) DuelTimerPacket.send(p1, seconds, active);
        if (p2 != null) DuelTimerPacket.send(p2, seconds, active);

        for (UUID specId : info.spectatorIds) {
            class_3222 spec = server.method_3760().method_14602(specId);
            if (spec != null) DuelTimerPacket.send(spec, seconds, active);
        }
    }

    /**
     * Linear search of DuelManager's active duels for duelId. Returns null before start, after
     * stop, or once the duel has left that map.
     */
    private static DuelManager.DuelInfo findDuel() {
        if (duelId == null) return null;
        return DuelManager.getActiveDuels().values().stream()
                .filter(d -> d.duelId.equals(duelId))
                .findFirst()
                .orElse(null);
    }

    public static boolean isRunning() { return running; }
}
