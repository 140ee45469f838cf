// Stand-in for the loader API's entity renderer registry: a renderer factory per entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_327;
import net.minecraft.class_953;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, Factory<?>> FACTORIES = new IdentityHashMap<>();

    /** What a renderer is made with. */
    public record Context(class_327 font) {}

    @FunctionalInterface
    public interface Factory<E extends class_1297> {
        class_953<E> create(Context context);
    }

    public static <E extends class_1297> void register(class_1299<? extends E> type, Factory<E> factory) {
        FACTORIES.put(type, factory);
    }

    public static Factory<?> factory(class_1299<?> type) {
        return FACTORIES.get(type);
    }
}
