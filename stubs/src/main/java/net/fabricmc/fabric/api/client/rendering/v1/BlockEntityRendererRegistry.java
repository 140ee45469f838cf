// Stand-in for the loader API's block entity renderer registry: a renderer provider per block entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

public final class BlockEntityRendererRegistry {
    private static final Map<class_2591<?>, class_5614<?>> PROVIDERS = new IdentityHashMap<>();

    public static <E extends class_2586> void register(class_2591<E> type, class_5614<? super E> provider) {
        PROVIDERS.put(type, provider);
    }

    public static class_5614<?> provider(class_2591<?> type) {
        return PROVIDERS.get(type);
    }
}
