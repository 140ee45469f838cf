// Stand-in for the game's network connection of one player: packets wait here until the game client is attached to that player.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.launch.Console;

public class class_2535 {
    private static final Map<String, class_2535> BY_PLAYER = new HashMap<>();

    /** A custom payload on the wire: its type and the bytes its codec wrote. */
    public record Payload(class_8710.class_9154<?> type, byte[] bytes) implements class_2596 {}

    public final String playerName;
    private final Queue<class_2596> queue = new ArrayDeque<>();

    private class_2535(String playerName) {
        this.playerName = playerName;
    }

    /** The connection of the player with this name. */
    public static class_2535 of(String playerName) {
        return BY_PLAYER.computeIfAbsent(playerName, class_2535::new);
    }

    public static class_2535 of(class_3222 player) {
        return of(player.method_5477().getString());
    }

    /** The player disconnected: packets still held for them are dropped with the connection. */
    public static void close(class_3222 player) {
        BY_PLAYER.remove(player.method_5477().getString());
    }

    /** Sends a packet to the player: delivered to the client now if it is attached, else held. */
    public void send(class_2596 packet) {
        // Packets are held in memory without being encoded; the game writes them to its network
        // channel.
        queue.add(packet);
        if (!playerName.equals(ClientPlayNetworking.attachedPlayer()) && packet instanceof Payload payload) {
            Console.print("[" + playerName + " payload] " + payload.type().id());
        }
        flush();
    }

    /** Hands every held packet to the client when it is attached to this player. */
    public void flush() {
        while (playerName.equals(ClientPlayNetworking.attachedPlayer()) && !queue.isEmpty()) {
            ClientPlayNetworking.deliver(this, queue.poll());
        }
    }
}
