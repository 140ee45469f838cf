// Stand-in for the loader API's client networking: payload receivers on the client, and sending payloads to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static String attachedPlayer;

    /** Where the client takes packets that are not payloads (block entity updates); set by the client. */
    public static Consumer<class_2596> packetHandler = packet -> {};

    /**
     * Only client(); Fabric's Context also gives player() and responseSender().
     */
    public record Context(class_310 client) {}

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (RECEIVERS.containsKey(type)) return false;
        RECEIVERS.put(type, handler);
        return true;
    }

    /** The name of the player the game client is attached to, or null. */
    public static String attachedPlayer() { return attachedPlayer; }

    /**
     * Attaches the client to the player (the "client" console verb): from now on that player's
     * packets reach the client, starting with the ones that waited on the connection.
     */
    public static void attach(class_3222 player) {
        attachedPlayer = player == null ? null : player.method_5477().getString();
        if (player != null) class_2535.of(player).flush();
    }

    /** The client receives one packet from its connection: a payload is decoded and handed to its receiver. */
    @SuppressWarnings("unchecked")
    public static void deliver(class_2535 connection, class_2596 packet) {
        if (!(packet instanceof class_2535.Payload bytes)) {
            packetHandler.accept(packet);
            return;
        }
        class_8710 payload = ServerPlayNetworking.decode(PayloadTypeRegistry.playS2C(), bytes);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(bytes.type());
        if (handler != null) handler.receive(payload, new Context(class_310.method_1551()));
    }

    /** Encodes the payload and has the server receive it as from the attached player. */
    public static void send(class_8710 payload) {
        class_3222 player = attachedPlayer == null ? null : net.minecraft.class_2186.findOnline(Host.server, attachedPlayer);
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game!");
        class_2540 buf = new class_2540();
        PayloadTypeRegistry.playC2S().codec(payload.method_56479()).encode(buf, payload);
        ServerPlayNetworking.receive(player, new class_2535.Payload(payload.method_56479(), buf.toByteArray()));
    }
}
