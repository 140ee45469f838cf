// Stand-in for the loader API's payload type registry: the stream codec of each payload type, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_2540> SERVER_TO_CLIENT = new PayloadTypeRegistry<>("server-to-client");
    private static final PayloadTypeRegistry<class_2540> CLIENT_TO_SERVER = new PayloadTypeRegistry<>("client-to-server");

    private final String direction;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry<class_2540> playS2C() { return SERVER_TO_CLIENT; }

    public static PayloadTypeRegistry<class_2540> playC2S() { return CLIENT_TO_SERVER; }

    public <T extends class_8710> class_8710.class_9154<T> register(class_8710.class_9154<T> type, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(type, codec) != null) {
            throw new IllegalArgumentException("Payload type " + type.id() + " is already registered " + direction);
        }
        return type;
    }

    /** The codec registered for the type; throws when the type was never registered in this direction. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<? super B, T> codec(class_8710.class_9154<?> type) {
        class_9139<? super B, ?> codec = codecs.get(type);
        if (codec == null) throw new IllegalArgumentException("Payload type " + type.id() + " is not registered " + direction);
        return (class_9139<? super B, T>) codec;
    }
}
