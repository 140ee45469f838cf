/*
 * Runs a single one-on-one duel at a configurable arena and puts players back where they were when
 * it ends. A duel begins with a request, then startDuel saves each fighter's position, inventory
 * file and the arena's blocks, and later endDuel, endDuelDraw, forfeit or handleDisconnect undo
 * those steps in a fixed order. The static maps here (pendingRequests, activeDuels, spectators,
 * arenaSnapshot) and the arena fields are shared by every method. Arena settings and inventories
 * persist as NBT files under the world root, so init must run first or every save and load quietly
 * does nothing.
 */
package com.example.relics;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_6903;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class DuelManager {
    // Pending duel requests: challenger UUID -> target UUID
    private static final Map<UUID, UUID> pendingRequests = new HashMap<>();
    // Active duels: player UUID -> their duel info
    private static final Map<UUID, DuelInfo> activeDuels = new HashMap<>();
    // Spectators: spectator UUID -> their saved state
    private static final Map<UUID, SpectatorInfo> spectators = new HashMap<>();
    // Arena block snapshots for restoring after duel
    private static final Map<class_2338, class_2680> arenaSnapshot = new HashMap<>();

    /**
     * Holds what a spectator had before watching, so returnSpectator can put back their place,
     * facing, dimension and game mode; duelId ties it to one DuelInfo.
     */
    private static class SpectatorInfo {
        final UUID duelId;
        final double x, y, z;
        final float yaw, pitch;
        final String dimension;
        final class_1934 gameMode;
        // Whether the spectator was already inside the arena when they started spectating
        final boolean startedInsideArena;

        /**
         * Everything is read at construction, so addSpectator must build this before the spectator
         * is moved or has their game mode changed, or the saved state would be the arena's.
         */
        SpectatorInfo(class_3222 spectator, DuelInfo duelInfo) {
            this.duelId = duelInfo.duelId;
            this.x = spectator.method_23317();
            this.y = spectator.method_23318();
            this.z = spectator.method_23321();
            this.yaw = spectator.method_36454();
            this.pitch = spectator.method_36455();
            this.dimension = spectator.method_51469().method_27983().method_29177().toString();
            this.gameMode = spectator.field_13974.method_14257();
            // Compares the dimension id string with arenaDimension, then checks the block position
            // against the arena cylinder; both must hold for true.
            this.startedInsideArena = spectator.method_51469().method_27983().method_29177().toString()
                    .equals(DuelManager.arenaDimension) && DuelManager.isInsideArena(spectator.method_24515());
        }
    }

    /**
     * One instance is shared by both fighters: activeDuels maps each player's UUID to this same
     * object, so removing both keys ends the duel.
     */
    public static class DuelInfo {
        public final Set<UUID> selectedRelicPlayers = new HashSet<>();
        public UUID player1;
        public UUID player2;
        public final Set<UUID> spectatorIds = new HashSet<>();
        /**
         * A fresh random id per duel; leaveSpectator matches spectators to their duel by this id,
         * not by player UUIDs.
         */
        public final UUID duelId = UUID.randomUUID();

        // Saved positions and dimensions for returning after duel
        public double p1x, p1y, p1z;
        /**
         * The p2 fields are used by returnPlayer for any player whose UUID is not player1.
         */
        public double p2x, p2y, p2z;
        public float p1yaw, p1pitch, p2yaw, p2pitch;
        public String p1dimension, p2dimension;
    }

    // Persistent storage for inventories and arena config
    private static Path saveDir;
    /**
     * Stays null until init runs; saveArenaConfig and loadArenaConfig return early while it is
     * null.
     */
    private static Path arenaConfigFile;

    /**
     * Resolves the save folder and arena file from the world root, creates the folder, then loads
     * any saved arena. A failed folder creation is only logged, so later inventory writes fail and
     * log on their own.
     */
    public static void init(MinecraftServer server) {
        Path worldRoot = server.method_27050(class_5218.field_24188);
        saveDir = worldRoot.resolve("relics_inventories");
        arenaConfigFile = worldRoot.resolve("relics_arena.nbt");
        try {
            Files.createDirectories(saveDir);
        } catch (IOException e) {
            Relicsmod.LOGGER.error("Failed to create inventory save directory", e);
        }
        loadArenaConfig();
    }

    // ===== Arena management =====
    private static double arenaCX, arenaCY, arenaCZ;
    /**
     * Spawn points in the arena dimension; teleportToArena picks P1 or P2 by its isP1 flag.
     */
    private static double arenaP1X, arenaP1Y, arenaP1Z;
    private static double arenaP2X, arenaP2Y, arenaP2Z;
    private static double spectatorX, spectatorY, spectatorZ;
    private static String arenaDimension = "minecraft:overworld";

    /**
     * Horizontal radius of the arena cylinder in blocks; 30 gives a squared limit of 900 in
     * isInsideArena and the barrier ring.
     */
    private static final int ARENA_RADIUS = 30;
    private static final int ARENA_HEIGHT = 60;
    /**
     * The snapshot box reaches 16 blocks past the radius and 8 blocks below and above the arena
     * height.
     */
    private static final int ARENA_SNAPSHOT_EXTRA_RADIUS = 16;
    private static final int ARENA_SNAPSHOT_EXTRA_Y = 8;

    /**
     * Overwrites every arena value at once and writes them to disk; before init, saveArenaConfig
     * returns early, so the new values live only in memory.
     */
    public static void setArena(double centerX, double centerY, double centerZ,
                                double p1X, double p1Y, double p1Z,
                                double p2X, double p2Y, double p2Z,
                                double specX, double specY, double specZ,
                                String dimension) {
        arenaCX = centerX;
        arenaCY = centerY;
        arenaCZ = centerZ;
        arenaP1X = p1X;
        arenaP1Y = p1Y;
        arenaP1Z = p1Z;
        arenaP2X = p2X;
        arenaP2Y = p2Y;
        arenaP2Z = p2Z;
        spectatorX = specX;
        spectatorY = specY;
        spectatorZ = specZ;
        arenaDimension = dimension;
        saveArenaConfig();
        Relicsmod.LOGGER.info("Arena set: center=({}, {}, {}), p1=({}, {}, {}), p2=({}, {}, {}), spectator=({}, {}, {}), dimension={}", arenaCX, arenaCY, arenaCZ, arenaP1X, arenaP1Y, arenaP1Z, arenaP2X, arenaP2Y, arenaP2Z, spectatorX, spectatorY, spectatorZ, arenaDimension);
    }

    public static double[] getP1Spawn() { return new double[]{arenaP1X, arenaP1Y, arenaP1Z}; }
    public static double[] getP2Spawn() { return new double[]{arenaP2X, arenaP2Y, arenaP2Z}; }
    public static double[] getSpectatorSpawn() { return new double[]{spectatorX, spectatorY, spectatorZ}; }
    public static String getArenaDimension() { return arenaDimension; }
    /**
     * The arena counts as set when any centre coordinate is non-zero, so a centre placed exactly
     * at 0, 0, 0 reads as unset.
     */
    public static boolean isArenaSet() { return arenaCX != 0 || arenaCY != 0 || arenaCZ != 0; }

    public static boolean hasActiveDuel() {
        return !activeDuels.isEmpty();
    }

    public static Map<UUID, DuelInfo> getActiveDuels() { return activeDuels; }

    /**
     * Writes all twelve coordinates as doubles plus the dimension id as a string, under the same
     * keys loadArenaConfig reads.
     */
    private static void saveArenaConfig() {
        if (arenaConfigFile == null) return;
        class_2487 nbt = new class_2487();
        nbt.method_10549("arenaCX", arenaCX);
        nbt.method_10549("arenaCY", arenaCY);
        nbt.method_10549("arenaCZ", arenaCZ);
        nbt.method_10549("arenaP1X", arenaP1X);
        nbt.method_10549("arenaP1Y", arenaP1Y);
        nbt.method_10549("arenaP1Z", arenaP1Z);
        nbt.method_10549("arenaP2X", arenaP2X);
        nbt.method_10549("arenaP2Y", arenaP2Y);
        nbt.method_10549("arenaP2Z", arenaP2Z);
        nbt.method_10549("spectatorX", spectatorX);
        nbt.method_10549("spectatorY", spectatorY);
        nbt.method_10549("spectatorZ", spectatorZ);
        nbt.method_10582("arenaDimension", arenaDimension);
        try {
            class_2507.method_30614(nbt, arenaConfigFile);
        } catch (IOException e) {
            Relicsmod.LOGGER.error("Failed to save arena config", e);
        }
    }

    /**
     * Missing keys fall back to 0.0 or the overworld id; a read failure is logged and the fields
     * keep their current values.
     */
    private static void loadArenaConfig() {
        if (arenaConfigFile == null || !Files.exists(arenaConfigFile)) return; // stays 0,0,0 (not set)
        try {
            class_2487 nbt = class_2507.method_30613(arenaConfigFile, class_2505.method_53898());
            arenaCX = nbt.method_10574("arenaCX").orElse(0.0);
            arenaCY = nbt.method_10574("arenaCY").orElse(0.0);
            arenaCZ = nbt.method_10574("arenaCZ").orElse(0.0);
            arenaP1X = nbt.method_10574("arenaP1X").orElse(0.0);
            arenaP1Y = nbt.method_10574("arenaP1Y").orElse(0.0);
            arenaP1Z = nbt.method_10574("arenaP1Z").orElse(0.0);
            arenaP2X = nbt.method_10574("arenaP2X").orElse(0.0);
            arenaP2Y = nbt.method_10574("arenaP2Y").orElse(0.0);
            arenaP2Z = nbt.method_10574("arenaP2Z").orElse(0.0);
            spectatorX = nbt.method_10574("spectatorX").orElse(0.0);
            spectatorY = nbt.method_10574("spectatorY").orElse(0.0);
            spectatorZ = nbt.method_10574("spectatorZ").orElse(0.0);
            arenaDimension = nbt.method_10558("arenaDimension").orElse("minecraft:overworld");
            Relicsmod.LOGGER.info("Loaded arena config: center=({}, {}, {}), p1=({}, {}, {}), p2=({}, {}, {}), spectator=({}, {}, {}), dimension={}", arenaCX, arenaCY, arenaCZ, arenaP1X, arenaP1Y, arenaP1Z, arenaP2X, arenaP2Y, arenaP2Z, spectatorX, spectatorY, spectatorZ, arenaDimension);
        } catch (Exception e) {
            Relicsmod.LOGGER.error("Failed to load arena config", e);
        }
    }

    /**
     * Places a circular barrier wall around the arena, with a barrier floor
     * below and a barrier ceiling on top.
     */
    public static void placeBarriers(MinecraftServer server) {
        // A null level, from an unknown or invalid dimension id, is logged inside getArenaLevel
        // and stops the placement.
        class_3218 arenaWorld = getArenaLevel(server);
        if (arenaWorld == null) return;

        // The double centre is rounded to block coordinates; for example 10.5 becomes 11 and -10.5
        // becomes -10 under Math.round.
        int cx = (int) Math.round(arenaCX);
        int cy = (int) Math.round(arenaCY);
        int cz = (int) Math.round(arenaCZ);

        // A column is on the wall when its squared distance is between 841 and 900 inclusive; for
        // example offset (30, 0) gives 900 and (29, 0) gives 841, both on the wall, while (28, 0)
        // gives 784 and is skipped, so the wall is about two blocks thick.
        int r = ARENA_RADIUS;
        int outerSq = r * r;
        int innerSq = (r - 1) * (r - 1);

        // The wall runs from three blocks below the centre to 60 above it, inclusive, which is 64
        // layers.
        int bottomY = cy - 3;
        int topY = cy + ARENA_HEIGHT;
        // Each wall block is set with flag 3, once per matching column on every layer.
        for (int y = bottomY; y <= topY; y++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    int distSq = dx * dx + dz * dz;
                    if (distSq <= outerSq && distSq >= innerSq) {
                        class_2338 pos = new class_2338(cx + dx, y, cz + dz);
                        arenaWorld.method_8652(pos, class_2246.field_10499.method_9564(), 3);
                    }
                }
            }
        }
        // Fills the whole disc (squared distance up to 900) on the bottom and top layers, closing
        // the cylinder as floor and ceiling.
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                int distSq = dx * dx + dz * dz;
                if (distSq <= outerSq) {
                    arenaWorld.method_8652(new class_2338(cx + dx, bottomY, cz + dz), class_2246.field_10499.method_9564(), 3);
                    arenaWorld.method_8652(new class_2338(cx + dx, topY, cz + dz), class_2246.field_10499.method_9564(), 3);
                }
            }
        }

        Relicsmod.LOGGER.info("Placed duel barriers with top/bottom caps at {}, {}, {} in {}",
                cx, cy, cz, arenaDimension);
    }

    /**
     * Removes barrier ring around the arena at the configured position.
     */
    public static void removeBarriers(MinecraftServer server) {
        // Uses the same centre, radius and layer bounds as placeBarriers so the two cover the same
        // positions.
        class_3218 arenaWorld = getArenaLevel(server);
        if (arenaWorld == null) return;

        int cx = (int) Math.round(arenaCX);
        int cy = (int) Math.round(arenaCY);
        int cz = (int) Math.round(arenaCZ);

        int r = ARENA_RADIUS;
        int outerSq = r * r;
        int innerSq = (r - 1) * (r - 1);

        // Removal covers what placeBarriers places: the ring from cy - 3 up to cy + ARENA_HEIGHT
        // inclusive, and the whole disc of the floor and the ceiling.
        int bottomY = cy - 3;
        int topY = cy + ARENA_HEIGHT;
        for (int y = bottomY; y <= topY; y++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    int distSq = dx * dx + dz * dz;
                    // Ring positions on every layer, plus the full disc on the bottom and top
                    // layers only.
                    if (distSq <= outerSq && (distSq >= innerSq || y == bottomY || y == topY)) {
                        class_2338 pos = new class_2338(cx + dx, y, cz + dz);
                        // Only positions that currently hold the block type placeBarriers uses are
                        // changed, so other blocks in the ring, floor or ceiling are left as they
                        // are.
                        if (arenaWorld.method_8320(pos).method_27852(class_2246.field_10499)) {
                            arenaWorld.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                        }
                    }
                }
            }
        }

        Relicsmod.LOGGER.info("Removed duel barriers at {}, {}, {} in {}", cx, cy, cz, arenaDimension);
    }

    /**
     * Builds a world key from the arenaDimension string and looks it up on the server; a malformed
     * id throws and is caught, so callers only ever see a level or null.
     */
    private static class_3218 getArenaLevel(MinecraftServer server) {
        try {
            class_5321<class_1937> arenaWorldKey = class_5321.method_29179(
                    class_7924.field_41223,
                    class_2960.method_60654(arenaDimension)
            );
            class_3218 arenaWorld = server.method_3847(arenaWorldKey);
            if (arenaWorld == null) {
                Relicsmod.LOGGER.error("Could not find arena level for dimension '{}'", arenaDimension);
            }
            return arenaWorld;
        } catch (Exception e) {
            Relicsmod.LOGGER.error("Invalid arena dimension '{}'", arenaDimension, e);
            return null;
        }
    }

    // ===== Duel request =====

    public static boolean sendRequest(class_3222 challenger, class_3222 target) {
        // Only one duel can run at a time, because any entry in activeDuels blocks new requests.
        if (hasActiveDuel()) {
            challenger.method_64398(
                    class_2561.method_43470("A duel is already in progress.").method_27692(class_124.field_1061)
            );
            return false;
        }

        // Keyed by challenger, so a second request from the same challenger replaces the first
        // target.
        pendingRequests.put(challenger.method_5667(), target.method_5667());
        return true;
    }

    /**
     * Calling equals on target keeps a missing entry (null from the map) returning false; target
     * itself must not be null.
     */
    public static boolean hasPendingRequest(UUID challenger, UUID target) {
        return target.equals(pendingRequests.get(challenger));
    }

    public static void removeRequest(UUID challenger) {
        pendingRequests.remove(challenger);
    }

    public static boolean isInDuel(UUID playerId) {
        return activeDuels.containsKey(playerId);
    }

    public static DuelInfo getDuel(UUID playerId) {
        return activeDuels.get(playerId);
    }

    // ===== Duel lifecycle =====

    public static boolean startDuel(class_3222 p1, class_3222 p2) {
        // The same single-duel check as sendRequest, with the message sent to both players.
        if (hasActiveDuel()) {
            p1.method_64398(class_2561.method_43470("A duel is already in progress.").method_27692(class_124.field_1061));
            p2.method_64398(class_2561.method_43470("A duel is already in progress.").method_27692(class_124.field_1061));
            return false;
        }

        // Positions here are read from where the players stand now, and returnPlayer later sends
        // them back to these values, so this must run before teleportToArena moves them.
        DuelInfo duel = new DuelInfo();
        duel.player1 = p1.method_5667();
        duel.player2 = p2.method_5667();

        // Save positions before teleporting
        duel.p1x = p1.method_23317();
        // Facing and dimension id are saved too, so players come back looking the same way in
        // their original dimension.
        duel.p1y = p1.method_23318();
        duel.p1z = p1.method_23321();
        duel.p1yaw = p1.method_36454();
        duel.p1pitch = p1.method_36455();
        duel.p1dimension = p1.method_51469().method_27983().method_29177().toString();

        duel.p2x = p2.method_23317();
        duel.p2y = p2.method_23318();
        duel.p2z = p2.method_23321();
        duel.p2yaw = p2.method_36454();
        duel.p2pitch = p2.method_36455();
        duel.p2dimension = p2.method_51469().method_27983().method_29177().toString();

        // Both UUIDs point at the same DuelInfo, which is what lets getDuel and isInDuel work for
        // either player.
        activeDuels.put(p1.method_5667(), duel);
        activeDuels.put(p2.method_5667(), duel);

        // Persist original inventories
        saveInventory(p1.method_51469().method_8503(), p1);
        // Each inventory is written to <uuid>.nbt, replacing any earlier file and resetting its
        // NeedsRestore flag to false.
        saveInventory(p2.method_51469().method_8503(), p2);

        // Remove mobs near the arena and move other players out of it
        prepareArenaForDuel(p1.method_51469().method_8503(), p1, p2);

        // Snapshot the arena area for restoring after duel
        snapshotArena(p1.method_51469().method_8503());

        // The snapshot is taken after mobs are removed and bystanders moved, so restoring it later
        // does not bring those back.
        return true;
    }

    /**
     * Looks the duel up by the winner's UUID; if that player is no longer in activeDuels, for
     * example because the duel already ended, nothing happens.
     */
    public static void endDuel(MinecraftServer server, UUID winnerId, UUID loserId) {
        // Either player may be offline; offline players are skipped below and the winner's name
        // stays an empty string.
        DuelInfo duel = activeDuels.get(winnerId);
        if (duel == null) return;

        String winnerName = "";
        class_3222 winner = server.method_3760().method_14602(winnerId);
        class_3222 loser = server.method_3760().method_14602(loserId);
        if (winner != null) winnerName = winner.method_5477().getString();

        // Both entries are removed before anything else, so isInDuel and hasActiveDuel already
        // report false while players are returned.
        activeDuels.remove(duel.player1);
        activeDuels.remove(duel.player2);
        // Tells each online fighter and spectator the timer is off (0 seconds, false) before the
        // shared timer is stopped.
        stopTimerForDuel(server, duel);
        DuelTimerManager.stop();

        // Restore arena blocks to pre-duel state
        restoreArenaSnapshot(server);

        // Clean up spectators
        for (UUID specId : duel.spectatorIds) {
            // Offline spectators are skipped and keep their entry in the spectators map.
            class_3222 spec = server.method_3760().method_14602(specId);
            if (spec != null) {
                // Removing from spectators while iterating duel.spectatorIds is fine, since
                // returnSpectator does not touch spectatorIds.
                SpectatorInfo info = spectators.remove(specId);
                if (info != null) returnSpectator(spec, info);
                // The false flag marks a decided result; endDuelDraw sends true with an empty name
                // for a draw.
                DuelVictoryPacket.send(spec, winnerName, false);
            }
        }

        // Return both players
        if (winner != null) {
            // returnPlayer restores the saved inventory before the teleport.
            DuelVictoryPacket.send(winner, winnerName, false);
            returnPlayer(server, winner, duel);
        }
        if (loser != null) {
            DuelVictoryPacket.send(loser, winnerName, false);
            returnPlayer(server, loser, duel);
        }

        // Broadcast victory message to everyone
        String loserName = loser != null ? loser.method_5477().getString() : "their opponent";
        // Built from styled parts; a missing loser is named "their opponent", while a missing
        // winner leaves an empty name.
        class_2561 announcement = class_2561.method_43473()
                .method_10852(class_2561.method_43470("\u2694 ").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(winnerName).method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" has defeated ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(loserName).method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" in a duel!").method_27692(class_124.field_1068));
        // Sent to the whole player list; the false argument is passed through to the list's
        // broadcast method.
        server.method_3760().method_43514(announcement, false);
    }

    /**
     * Lets each fighter pick one relic; the relic goes into inventory slot 0, replacing whatever
     * is there.
     */
    public static void giveSelectedDuelRelic(class_3222 player, RelicSwordItem.Element element) {
        DuelInfo duel = getDuel(player.method_5667());
        if (duel == null) {
            player.method_64398(class_2561.method_43470("You are not in a duel.").method_27692(class_124.field_1061));
            return;
        }

        // selectedRelicPlayers makes a second pick by the same player fail, so each fighter gets
        // exactly one relic.
        if (duel.selectedRelicPlayers.contains(player.method_5667())) {
            player.method_64398(class_2561.method_43470("You already selected a relic.").method_27692(class_124.field_1061));
            return;
        }

        class_1799 relic = createDuelRelic(element);
        // The inventory is marked changed and both screen handlers synced, so the client sees the
        // new item at once.
        player.method_31548().method_5447(0, relic);
        player.method_31548().method_5431();
        player.field_7498.method_7623();
        player.field_7512.method_7623();

        duel.selectedRelicPlayers.add(player.method_5667());
        player.method_64398(class_2561.method_43470("You selected your relic!").method_27692(class_124.field_1060));

        // Each pick tries to start the timer; only the pick that completes the pair succeeds.
        tryStartDuelTimerAfterSelections(player.method_51469().method_8503(), duel);
    }

    /**
     * Starts the duel timer once both fighters appear in selectedRelicPlayers and no timer is
     * already running, so a late duplicate call does nothing.
     */
    private static void tryStartDuelTimerAfterSelections(MinecraftServer server, DuelInfo duel) {
        if (server == null || duel == null) return;
        if (!duel.selectedRelicPlayers.contains(duel.player1) || !duel.selectedRelicPlayers.contains(duel.player2)) return;
        if (DuelTimerManager.isRunning()) return;

        // Gets the duel's id, so the timer is tied to this duel.
        DuelTimerManager.start(duel.duelId);

        // 300 seconds, five minutes, is the length sent to clients; the server side timer is
        // handled by DuelTimerManager.
        int seconds = 300;
        class_3222 p1 = server.method_3760().method_14602(duel.player1);
        class_3222 p2 = server.method_3760().method_14602(duel.player2);
        if (p1 != null) {
            DuelTimerPacket.send(p1, seconds, true);
            p1.method_64398(class_2561.method_43470("Both players have chosen. The duel has begun!").method_27692(class_124.field_1065));
        }
        if (p2 != null) {
            DuelTimerPacket.send(p2, seconds, true);
            p2.method_64398(class_2561.method_43470("Both players have chosen. The duel has begun!").method_27692(class_124.field_1065));
        }
        for (UUID specId : duel.spectatorIds) {
            class_3222 spec = server.method_3760().method_14602(specId);
            if (spec != null) DuelTimerPacket.send(spec, seconds, true);
        }
    }

    /**
     * Clears the arena surroundings before a duel: removes mobs in a box around it and moves
     * bystanders out of the cylinder.
     */
    private static void prepareArenaForDuel(MinecraftServer server, class_3222 p1, class_3222 p2) {
        class_3218 arenaWorld = getArenaLevel(server);
        if (arenaWorld == null) return;

        // The box spans 62 blocks each way horizontally and from 16 below the centre to 16 above
        // the arena top, so for a centre at y = 64 it covers y 48 to 140.
        double cleanupRadius = 62.0;
        class_238 cleanupBox = new class_238(
                arenaCX - cleanupRadius, arenaCY - 16.0, arenaCZ - cleanupRadius,
                arenaCX + cleanupRadius, arenaCY + ARENA_HEIGHT + 16.0, arenaCZ + cleanupRadius
        );

        // Every entity of type class_1308 in the box is logged by name and removed.
        arenaWorld.method_18467(class_1308.class, cleanupBox).forEach(mob -> {
            Relicsmod.LOGGER.info("Removing mob {} near duel arena", mob.method_5477().getString());
            mob.method_31472();
        });

        // The two fighters are skipped, and so is anyone in another dimension, since isInsideArena
        // only compares coordinates.
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5667().equals(p1.method_5667()) || player.method_5667().equals(p2.method_5667())) continue;
            if (!player.method_51469().method_27983().method_29177().toString().equals(arenaDimension)) continue;
            class_2338 pos = player.method_24515();
            if (!isInsideArena(pos)) continue;
            // Bystanders go to the spectator spawn and keep their current facing.
            player.method_48105(arenaWorld, spectatorX, spectatorY, spectatorZ, Set.of(), player.method_36454(), player.method_36455(), true);
            player.method_64398(class_2561.method_43470("You were moved out of the duel arena.").method_27692(class_124.field_1054));
        }
    }

    /**
     * Sends the timer-off packet (0 seconds, false) to whichever fighters and spectators are
     * online; it does not stop the server timer itself.
     */
    private static void stopTimerForDuel(MinecraftServer server, DuelInfo duel) {
        class_3222 p1 = server.method_3760().method_14602(duel.player1);
        class_3222 p2 = server.method_3760().method_14602(duel.player2);
        if (p1 != null) DuelTimerPacket.send(p1, 0, false);
        if (p2 != null) DuelTimerPacket.send(p2, 0, false);
        for (UUID specId : duel.spectatorIds) {
            class_3222 spec = server.method_3760().method_14602(specId);
            if (spec != null) DuelTimerPacket.send(spec, 0, false);
        }
    }

    /**
     * The switch covers all four elements and each case yields a new stack, so the result is never
     * null.
     */
    private static class_1799 createDuelRelic(RelicSwordItem.Element element) {
        class_1799 stack = switch (element) {
            case FIRE -> new class_1799(ModItems.FIRE_RELIC);
            case WATER -> new class_1799(ModItems.WATER_RELIC);
            case EARTH -> new class_1799(ModItems.EARTH_RELIC);
            case AIR -> new class_1799(ModItems.AIR_RELIC);
        };
        // Duel relics start at level 5 with 10 kills, whatever the player's own relic has.
        RelicSwordItem.setLevel(stack, 5);
        RelicSwordItem.setKills(stack, 10);
        return stack;
    }

    /**
     * Ends a duel with no winner in the same order as endDuel, but takes the DuelInfo directly
     * instead of looking it up, so it must not be null.
     */
    public static void endDuelDraw(MinecraftServer server, DuelInfo duel) {
        activeDuels.remove(duel.player1);
        activeDuels.remove(duel.player2);
        stopTimerForDuel(server, duel);
        DuelTimerManager.stop();

        // Restore arena blocks to pre-duel state
        restoreArenaSnapshot(server);

        class_3222 p1 = server.method_3760().method_14602(duel.player1);
        class_3222 p2 = server.method_3760().method_14602(duel.player2);

        // Spectators get the draw flag (true) with an empty winner name.
        for (UUID specId : duel.spectatorIds) {
            class_3222 spec = server.method_3760().method_14602(specId);
            if (spec != null) {
                SpectatorInfo info = spectators.remove(specId);
                if (info != null) returnSpectator(spec, info);
                DuelVictoryPacket.send(spec, "", true);
            }
        }

        // Each fighter who is online gets the draw result and is returned with their saved
        // inventory and place.
        if (p1 != null) {
            DuelVictoryPacket.send(p1, "", true);
            returnPlayer(server, p1, duel);
        }
        if (p2 != null) {
            DuelVictoryPacket.send(p2, "", true);
            returnPlayer(server, p2, duel);
        }

        class_2561 announcement = class_2561.method_43473()
                .method_10852(class_2561.method_43470("\u2694 ").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470("The duel between ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(p1 != null ? p1.method_5477().getString() : "Player 1").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" and ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(p2 != null ? p2.method_5477().getString() : "Player 2").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" has ended in a draw!").method_27692(class_124.field_1068));
        server.method_3760().method_43514(announcement, false);
    }

    /**
     * Called when a player forfeits the duel.
     * The opponent wins the duel.
     */
    public static void forfeit(MinecraftServer server, class_3222 forfeiter) {
        // Only a player still in activeDuels can forfeit; otherwise nothing happens.
        DuelInfo duel = activeDuels.get(forfeiter.method_5667());
        if (duel == null) return;

        // The opponent is whichever of player1 and player2 is not the forfeiter; for example a
        // forfeit by player2 makes player1 the winner passed to endDuel.
        UUID opponentId = forfeiter.method_5667().equals(duel.player1) ? duel.player2 : duel.player1;

        // endDuel finds the duel through the opponent's UUID, which maps to the same DuelInfo.
        endDuel(server, opponentId, forfeiter.method_5667());
    }

    /**
     * Called when a duel player disconnects. Ends the duel for the opponent
     * and restores the opponent's original inventory and position.
     */
    public static void handleDisconnect(MinecraftServer server, class_3222 disconnectedPlayer) {
        // Handles a fighter leaving mid-duel: the leaver is returned and flagged, and the
        // opponent, if online, wins.
        DuelInfo duel = getDuel(disconnectedPlayer.method_5667());
        if (duel == null) return;

        // Determine the opponent
        UUID opponentId = disconnectedPlayer.method_5667().equals(duel.player1)
                ? duel.player2 : duel.player1;
        // Read before the entries are removed; may be null if both fighters are gone.
        class_3222 opponent = server.method_3760().method_14602(opponentId);

        // Remove duel from both players
        activeDuels.remove(duel.player1);
        // Removing both keys first makes any later call for this duel, such as endDuel with either
        // UUID, return early.
        activeDuels.remove(duel.player2);

        // Flag the persisted inventory as needing restore
        markInventoryNeedsRestore(disconnectedPlayer.method_5667());
        // Sets NeedsRestore in the leaver's saved file; the flag stays set until
        // clearInventoryNeedsRestore writes false or a new saveInventory replaces the file.
        RelicAbilityHandler.clearBars(disconnectedPlayer);

        // Stop timer
        stopTimerForDuel(server, duel);
        DuelTimerManager.stop();

        // The leaver goes back to the place saved at the duel start, so they rejoin there.
        returnPlayer(server, disconnectedPlayer, duel);

        // Clean up spectators
        for (UUID specId : new HashSet<>(duel.spectatorIds)) {
            // Iterates a copy of spectatorIds, so the set can change during the loop without
            // breaking iteration.
            class_3222 spec = server.method_3760().method_14602(specId);
            if (spec != null) {
                SpectatorInfo info = spectators.remove(specId);
                if (info != null) returnSpectator(spec, info);

                // With the opponent online spectators see them as the winner; with both fighters
                // gone they get the draw flag.
                if (opponent != null) {
                    DuelVictoryPacket.send(spec, opponent.method_5477().getString(), false);
                } else {
                    DuelVictoryPacket.send(spec, "", true);
                }
            }
        }

        // Give opponent the win
        if (opponent != null) {
            // The opponent receives their own name as winner, is returned, and a win message goes
            // to all players.
            DuelVictoryPacket.send(opponent, opponent.method_5477().getString(), false);
            returnPlayer(server, opponent, duel);

            class_2561 announcement = class_2561.method_43473()
                    .method_10852(class_2561.method_43470("\u2694 ").method_27692(class_124.field_1065))
                    .method_10852(class_2561.method_43470(opponent.method_5477().getString()).method_27692(class_124.field_1065))
                    .method_10852(class_2561.method_43470(" has won the duel because their opponent disconnected.").method_27692(class_124.field_1068));
            server.method_3760().method_43514(announcement, false);
        }

        // Unlike endDuel and endDuelDraw, the arena is restored last, after everyone has been
        // moved.
        restoreArenaSnapshot(server);
    }

    // ===== Spectators =====

    public static void addSpectator(class_3222 spectator, DuelInfo duel) {
        // The saved state is taken now, so this must run before teleportSpectatorToArena changes
        // the game mode and position.
        spectators.put(spectator.method_5667(), new SpectatorInfo(spectator, duel));
        duel.spectatorIds.add(spectator.method_5667());
    }

    /**
     * True for any spectator still in the map, including offline ones that endDuel skipped.
     */
    public static boolean isSpectating(UUID playerId) {
        return spectators.containsKey(playerId);
    }

    /**
     * Ends spectating for one player: drops them from the map and their duel's set, then sends
     * them back.
     */
    public static void leaveSpectator(MinecraftServer server, class_3222 spectator) {
        SpectatorInfo info = spectators.get(spectator.method_5667());
        if (info == null) return;

        // Each duel appears under two keys in activeDuels, so several values can match; findFirst
        // picks one and they are the same object.
        DuelInfo duel = activeDuels.values().stream()
                .filter(d -> d.duelId.equals(info.duelId))
                .findFirst()
                .orElse(null);

        // The entry is removed even if the duel has already ended, so the spectator is still
        // returned.
        spectators.remove(spectator.method_5667());
        if (duel != null) {
            duel.spectatorIds.remove(spectator.method_5667());
        }

        // Uses the info read above, since the map entry is already gone.
        returnSpectator(spectator, info);
    }

    // ===== Dimension locking =====

    public static boolean isAnyDuelRunning() {
        // Same test as hasActiveDuel: any entry in activeDuels counts as a running duel.
        return !activeDuels.isEmpty();
    }

    /**
     * Compares the player's dimension id string with the configured one.
     */
    public static boolean isInArenaDimension(class_3222 player) {
        return player.method_51469().method_27983().method_29177().toString().equals(arenaDimension);
    }

    /**
     * Tests a block position against the arena cylinder: within 30 blocks of the rounded centre
     * horizontally, and from cy up to cy + 59 inclusive.
     */
    public static boolean isInsideArena(class_2338 pos) {
        int cx = (int) Math.round(arenaCX);
        int cy = (int) Math.round(arenaCY);
        int cz = (int) Math.round(arenaCZ);
        // Only x and z go into the distance; for example a position 18 east and 24 north gives 324
        // + 576 = 900, which is on the edge and counts as inside.
        int dx = pos.method_10263() - cx;
        int dz = pos.method_10260() - cz;
        int distSq = dx * dx + dz * dz;
        // The lower bound is cy, so the barrier floor at cy - 3 lies outside, while the barrier
        // ring columns (841 to 900) lie inside.
        return distSq <= ARENA_RADIUS * ARENA_RADIUS
                && pos.method_10264() >= cy
                && pos.method_10264() < cy + ARENA_HEIGHT;
    }

    /**
     * Returns true while a duel is running and the position lies inside the
     * arena, for a player in the arena dimension.
     */
    public static boolean shouldProtectArenaBlock(class_3222 player, class_2338 pos) {
        // Each check returns early, so a position is protected only when a duel runs, the player
        // is in the arena dimension and the position is in the cylinder.
        if (!isAnyDuelRunning()) return false;
        if (!isInArenaDimension(player)) return false;
        if (!isInsideArena(pos)) return false;
        return true;
    }

    /**
     * Moves a fighter to the P1 or P2 spawn in the arena level; returns false when the server or
     * arena level is missing.
     */
    public static boolean teleportToArena(class_3222 player, boolean isP1) {
        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) return false;
        class_3218 arenaWorld = getArenaLevel(server);
        if (arenaWorld == null) return false;

        // The isP1 flag alone picks the spawn, so a caller must pass true for one fighter and
        // false for the other.
        double x = isP1 ? arenaP1X : arenaP2X;
        double y = isP1 ? arenaP1Y : arenaP2Y;
        double z = isP1 ? arenaP1Z : arenaP2Z;

        Relicsmod.LOGGER.info("Teleporting {} to arena {} spawn at {}, {}, {} in {}", player.method_5477().getString(), isP1 ? "P1" : "P2", x, y, z, arenaDimension);
        // Both fighters arrive facing yaw 0 and pitch 0, not their previous facing.
        player.method_48105(arenaWorld, x, y, z, Set.of(), 0, 0, true);
        return true;
    }

    /**
     * Puts a spectator into the class_1934.field_9219 game mode and moves them to the spectator
     * spawn, facing yaw 0 and pitch 0.
     */
    public static boolean teleportSpectatorToArena(class_3222 spectator) {
        MinecraftServer server = spectator.method_51469().method_8503();
        if (server == null) return false;
        class_3218 arenaWorld = getArenaLevel(server);
        if (arenaWorld == null) return false;

        Relicsmod.LOGGER.info("Teleporting spectator {} to {}, {}, {} in {}", spectator.method_5477().getString(), spectatorX, spectatorY, spectatorZ, arenaDimension);
        // The game mode is changed before the teleport; the old mode survives only in the
        // SpectatorInfo made by addSpectator.
        spectator.method_7336(class_1934.field_9219);
        spectator.method_48105(arenaWorld, spectatorX, spectatorY, spectatorZ, Set.of(), 0, 0, true);
        return true;
    }

    // ===== Helpers =====

    private static void returnPlayer(MinecraftServer server, class_3222 player, DuelInfo duel) {
        // Any UUID other than player1 gets player2's saved data.
        boolean isP1Original = player.method_5667().equals(duel.player1);
        double rx = isP1Original ? duel.p1x : duel.p2x;
        double ry = isP1Original ? duel.p1y : duel.p2y;
        double rz = isP1Original ? duel.p1z : duel.p2z;
        float ryaw = isP1Original ? duel.p1yaw : duel.p2yaw;
        float rpitch = isP1Original ? duel.p1pitch : duel.p2pitch;
        String dim = isP1Original ? duel.p1dimension : duel.p2dimension;

        // Bars are cleared and the inventory restored before the teleport, and both happen even if
        // the teleport below fails.
        RelicAbilityHandler.clearBars(player);
        // Restores from the file written at the duel start; with no file the inventory is left as
        // it is.
        restoreInventory(server, player);

        // An unknown dimension leaves the player where they are with only a log entry; a malformed
        // id throws and is caught here.
        try {
            class_5321<class_1937> targetKey = class_5321.method_29179(
                    class_7924.field_41223,
                    class_2960.method_60654(dim)
            );
            class_3218 targetWorld = server.method_3847(targetKey);
            if (targetWorld != null) {
                Relicsmod.LOGGER.info("Returning {} to {}, {}, {} in {}", player.method_5477().getString(), rx, ry, rz, dim);
                player.method_48105(targetWorld, rx, ry, rz, Set.of(), ryaw, rpitch, true);
            } else {
                Relicsmod.LOGGER.error("Could not return {} because dimension '{}' was not found", player.method_5477().getString(), dim);
            }
        } catch (Exception e) {
            Relicsmod.LOGGER.error("Failed to return {} to dimension '{}'", player.method_5477().getString(), dim, e);
        }
    }

    /**
     * Puts back the saved game mode, then sends the spectator either to the spectator spawn or to
     * their saved place.
     */
    private static void returnSpectator(class_3222 spectator, SpectatorInfo info) {
        MinecraftServer server = spectator.method_51469().method_8503();
        if (server == null) return;

        // Measured now, at the end of spectating, to compare with where they were when they
        // started.
        boolean currentlyInsideArena = spectator.method_51469().method_27983().method_29177().toString()
                .equals(arenaDimension) && isInsideArena(spectator.method_24515());
        // The game mode is restored first, so it comes back even if no teleport follows.
        spectator.method_7336(info.gameMode);

        // Spectators who started inside the arena are placed at the spectator spawn instead
        if (currentlyInsideArena && info.startedInsideArena) {
            // Their saved place is inside the arena too, so they go to the spectator spawn with
            // their current facing; if the arena level is missing they stay put.
            class_3218 arenaWorld = getArenaLevel(server);
            if (arenaWorld != null) {
                spectator.method_48105(arenaWorld, spectatorX, spectatorY, spectatorZ, Set.of(),
                        spectator.method_36454(), spectator.method_36455(), true);
            }
            return;
        }

        // An unknown saved dimension leaves the spectator where they are; a malformed id is caught
        // and logged.
        try {
            class_5321<class_1937> targetKey = class_5321.method_29179(
                    class_7924.field_41223,
                    class_2960.method_60654(info.dimension)
            );
            class_3218 targetWorld = server.method_3847(targetKey);
            if (targetWorld != null) {
                spectator.method_48105(targetWorld, info.x, info.y, info.z, Set.of(), info.yaw, info.pitch, true);
            }
        } catch (Exception e) {
            Relicsmod.LOGGER.error("Failed to return spectator {}", spectator.method_5477().getString(), e);
        }
    }

    /**
     * Snapshots all block states in the arena area (including a 1-chunk buffer)
     * so they can be restored after the duel ends.
     */
    private static void snapshotArena(MinecraftServer server) {
        // Cleared first, so a missing arena level leaves an empty snapshot and
        // restoreArenaSnapshot then changes nothing.
        arenaSnapshot.clear();
        class_3218 arenaWorld = getArenaLevel(server);
        if (arenaWorld == null) return;

        int cx = (int) Math.round(arenaCX);
        int cy = (int) Math.round(arenaCY);
        int cz = (int) Math.round(arenaCZ);

        // The snapshot is a square box, not a cylinder: a half-width of 46 gives 93 by 93 columns
        // per layer.
        int r = ARENA_RADIUS + ARENA_SNAPSHOT_EXTRA_RADIUS;
        int minY = cy - ARENA_SNAPSHOT_EXTRA_Y;
        int maxY = cy + ARENA_HEIGHT + ARENA_SNAPSHOT_EXTRA_Y;

        // maxY is exclusive, so layers run from cy - 8 to cy + 67, 76 in all, giving 93 x 93 x 76
        // = 657,324 entries; this covers the barrier floor at cy - 3 and ceiling at cy + 60.
        for (int y = minY; y < maxY; y++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    class_2338 pos = new class_2338(cx + dx, y, cz + dz);
                    // Each block state is stored under its position, for restoreArenaSnapshot to
                    // compare later.
                    arenaSnapshot.put(pos.method_10062(), arenaWorld.method_8320(pos));
                }
            }
        }

        // Logs the entry count, for example 657,324 with the current constants.
        Relicsmod.LOGGER.info("Snapshotted {} arena blocks", arenaSnapshot.size());
    }

    /**
     * Restores blocks in the arena to their pre-duel state.
     */
    private static void restoreArenaSnapshot(MinecraftServer server) {
        // If the level is missing, the method returns before the snapshot is cleared, so it stays
        // in memory.
        class_3218 arenaWorld = getArenaLevel(server);
        if (arenaWorld == null) return;

        int restored = 0;
        // Only positions whose current state differs from the saved one are set, which keeps the
        // write count low; for example if players broke 40 blocks, 40 are restored.
        for (var entry : arenaSnapshot.entrySet()) {
            class_2338 pos = entry.getKey();
            class_2680 original = entry.getValue();
            class_2680 current = arenaWorld.method_8320(pos);
            // Blocks placed outside the snapshot box are never checked, so they remain after the
            // duel.
            if (!current.equals(original)) {
                arenaWorld.method_8652(pos, original, 3);
                restored++;
            }
        }

        Relicsmod.LOGGER.info("Restored {} changed arena blocks out of {} snapshotted blocks", restored, arenaSnapshot.size());
        // The snapshot is emptied, so a second call restores nothing until snapshotArena runs
        // again.
        arenaSnapshot.clear();
    }

    // ===== Inventory persistence =====

    public static void saveInventory(MinecraftServer server, class_3222 player) {
        // Without init there is no folder and nothing is written.
        if (saveDir == null) return;
        // One file per player UUID, overwritten by each save.
        Path file = saveDir.resolve(player.method_5667() + ".nbt");
        class_2487 nbt = new class_2487();
        class_2499 slots = new class_2499();
        class_6903<class_2520> ops = server.method_30611().method_57093(class_2509.field_11560);
        // Only non-empty slots are written, each with its slot index, so restoreInventory sets
        // only those slots.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960()) {
                class_2487 slotNbt = new class_2487();
                slotNbt.method_10569("Slot", i);
                // Items are encoded with the stack codec and the server's registry-aware NBT ops;
                // this is outside the try, so an encoding failure leaves the method as an
                // exception.
                class_2520 itemNbt = class_1799.field_24671.encodeStart(ops, stack).getOrThrow();
                slotNbt.method_10566("Item", itemNbt);
                slots.add(slotNbt);
            }
        }
        // Every save writes NeedsRestore false, so a fresh save also clears an earlier flag.
        nbt.method_10556("NeedsRestore", false);
        nbt.method_10566("Inventory", slots);
        // The selected slot index is saved alongside the items.
        nbt.method_10569("SelectedSlot", player.method_31548().method_67532());
        // Only the file write is caught; a failure is logged and the old file, if any, stays.
        try {
            class_2507.method_30614(nbt, file);
        } catch (Exception e) {
            Relicsmod.LOGGER.error("Failed to save inventory for {}", player.method_5477().getString(), e);
        }
    }

    /**
     * Rebuilds the inventory from the player's saved file; with no file the inventory is
     * untouched.
     */
    public static void restoreInventory(MinecraftServer server, class_3222 player) {
        if (saveDir == null) return;
        Path file = saveDir.resolve(player.method_5667() + ".nbt");
        // The file is not deleted after restoring, so hasSavedInventory stays true and a later
        // restore reads it again.
        if (!Files.exists(file)) return;

        try {
            // A read or parse failure jumps to the catch, and slots set before the failure remain
            // set.
            class_2487 nbt = class_2507.method_30613(file, class_2505.method_53898());
            class_6903<class_2520> ops = server.method_30611().method_57093(class_2509.field_11560);
            // Runs before any saved slot is written back.
            player.method_31548().method_5448();

            // Each entry must be a compound with a Slot number and an Item tag; entries missing
            // either are skipped.
            nbt.method_10554("Inventory").ifPresent(slots -> {
                for (int i = 0; i < slots.size(); i++) {
                    slots.method_10602(i).ifPresent(slotNbt -> {
                        // The slot index comes from the file and goes to the inventory as is.
                        slotNbt.method_10550("Slot").ifPresent(slot -> {
                            class_2520 itemNbt = slotNbt.method_10580("Item");
                            // Decoding uses the same codec and ops as saveInventory; a failure
                            // throws and is caught below.
                            if (itemNbt != null) {
                                class_1799 stack = class_1799.field_24671.parse(ops, itemNbt).getOrThrow();
                                player.method_31548().method_5447(slot, stack);
                            }
                        });
                    });
                }
            });
            // After the slots, the selected slot is set if saved, then the inventory is marked
            // changed and both screen handlers synced.
            nbt.method_10550("SelectedSlot").ifPresent(player.method_31548()::method_61496);
            player.method_31548().method_5431();
            player.field_7498.method_7623();
            player.field_7512.method_7623();
        } catch (Exception e) {
            Relicsmod.LOGGER.error("Failed to restore inventory for {}", player.method_5477().getString(), e);
        }
    }

    /**
     * Sends the same timer-off packet (0 seconds, false) as stopTimerForDuel, for one player.
     */
    public static void clearDuelClientState(class_3222 player) {
        DuelTimerPacket.send(player, 0, false);
    }

    /**
     * Mark a player's persisted inventory as needing restore, e.g. when the
     * player disconnected during a duel.
     */
    public static void markInventoryNeedsRestore(UUID playerId) {
        // Reads the file, sets the flag and writes it back; with no saved file nothing is flagged.
        if (saveDir == null) return;
        Path file = saveDir.resolve(playerId + ".nbt");
        if (!Files.exists(file)) return;
        try {
            // A read or write failure is logged and the flag may be left unset.
            class_2487 nbt = class_2507.method_30613(file, class_2505.method_53898());
            nbt.method_10556("NeedsRestore", true);
            class_2507.method_30614(nbt, file);
        } catch (Exception e) {
            Relicsmod.LOGGER.error("Failed to mark inventory restore for {}", playerId, e);
        }
    }

    /**
     * Check if a player's persisted inventory needs restore.
     */
    public static boolean inventoryNeedsRestore(UUID playerId) {
        // False when there is no folder, no file, no NeedsRestore key, or the file cannot be read.
        if (saveDir == null) return false;
        Path file = saveDir.resolve(playerId + ".nbt");
        if (!Files.exists(file)) return false;
        try {
            class_2487 nbt = class_2507.method_30613(file, class_2505.method_53898());
            // A missing key reads as false.
            return nbt.method_10577("NeedsRestore").orElse(false);
        } catch (Exception e) {
            Relicsmod.LOGGER.error("Failed to check inventory restore flag for {}", playerId, e);
            return false;
        }
    }

    /**
     * Clear the NeedsRestore flag after restoring the inventory.
     */
    public static void clearInventoryNeedsRestore(UUID playerId) {
        // Same read-modify-write as markInventoryNeedsRestore, writing false; a missing file means
        // nothing to clear.
        if (saveDir == null) return;
        Path file = saveDir.resolve(playerId + ".nbt");
        if (!Files.exists(file)) return;
        try {
            class_2487 nbt = class_2507.method_30613(file, class_2505.method_53898());
            nbt.method_10556("NeedsRestore", false);
            class_2507.method_30614(nbt, file);
        } catch (Exception e) {
            Relicsmod.LOGGER.error("Failed to clear inventory restore flag for {}", playerId, e);
        }
    }

    /**
     * True whenever the player's file exists, whether or not it is flagged for restore.
     */
    public static boolean hasSavedInventory(UUID playerId) {
        if (saveDir == null) return false;
        return Files.exists(saveDir.resolve(playerId + ".nbt"));
    }
}
