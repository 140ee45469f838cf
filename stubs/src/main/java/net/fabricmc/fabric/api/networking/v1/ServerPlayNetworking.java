// Stand-in for the loader API's server networking: payload receivers, and sending a payload to a player as bytes.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public record Context(class_3222 player, MinecraftServer server) {}

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (RECEIVERS.containsKey(type)) return false;
        RECEIVERS.put(type, handler);
        return true;
    }

    /** Encodes the payload with its registered codec and puts the bytes on the player's connection. */
    public static void send(class_3222 player, class_8710 payload) {
        class_2540 buf = new class_2540();
        PayloadTypeRegistry.playS2C().codec(payload.method_56479()).encode(buf, payload);
        class_2535.of(player).send(new class_2535.Payload(payload.method_56479(), buf.toByteArray()));
    }

    /** Decodes a payload that arrived from the client of this player and runs its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_2535.Payload packet) {
        class_8710 payload = decode(PayloadTypeRegistry.playC2S(), packet);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(packet.type());
        if (handler != null) handler.receive(payload, new Context(player, player.method_51469().method_8503()));
    }

    /** Reads the payload back from its bytes; every byte must be used. */
    public static class_8710 decode(PayloadTypeRegistry<class_2540> registry, class_2535.Payload packet) {
        class_2540 buf = new class_2540(packet.bytes());
        class_8710 payload = registry.codec(packet.type()).decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + packet.type().id() + " has " + buf.readableBytes() + " bytes left after decoding");
        }
        return payload;
    }
}
