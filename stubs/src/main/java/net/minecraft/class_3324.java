// Stand-in for the game's player list: who is online, joining and leaving, operators, and messages to everyone.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    /** Players who have been here before, kept while offline (their state comes back when they rejoin). */
    private final Map<String, class_3222> known = new HashMap<>();
    private final Set<String> ops = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_3222 byName(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equals(name)) return p;
        return null;
    }

    /** Sends a system message to every player, in chat or on the action bar. */
    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 p : new ArrayList<>(players)) p.method_7353(message, overlay);
    }

    /** A player connects: spawns (first time at 0.5 64 0.5 in the overworld), and the join event fires. */
    public class_3222 join(String name) {
        class_3222 online = byName(name);
        // A second join under an online name returns the same player, whereas the game disconnects
        // the earlier connection.
        if (online != null) return online;
        class_3222 player = known.get(name);
        if (player == null) {
            player = new class_3222(server, server.overworld(), class_1657.profileOf(name));
            player.method_5814(0.5, 64, 0.5);
            known.put(name, player);
        }
        // Operators always get 4 here; the game uses the server's operator permission level
        // setting.
        player.permissionLevel = ops.contains(name) ? 4 : 0;
        players.add(player);
        player.method_51469().method_8649(player);
        class_3244 handler = new class_3244(player);
        player.field_13987 = handler;
        player.method_51469().sendBlockEntitiesTo(player);
        class_3222 joined = player;
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.send(joined, payload), server);
        return player;
    }

    /** A player disconnects: the disconnect event fires, then the player leaves the world. */
    public void leave(class_3222 player) {
        if (!players.contains(player)) return;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        players.remove(player);
        player.method_51469().removeEntity(player);
        for (class_3213 bar : new ArrayList<>(class_3213.SHOWN)) bar.removePlayer(player);
        player.field_13987 = null;
        class_2535.close(player);
    }

    /** Makes the player an operator (permission level 4), now and on later joins. */
    public void op(String name) {
        ops.add(name);
        class_3222 player = byName(name);
        if (player != null) player.permissionLevel = 4;
    }
}
