// Stand-in for the loader API's particle provider registry: a provider per particle type, given its sprite set.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    /** Makes a type's provider once its sprite set is known. */
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 sprites);
    }

    private final Map<class_2396<?>, PendingParticleFactory<?>> pending = new IdentityHashMap<>();
    private final Map<class_2396<?>, class_707<?>> providers = new IdentityHashMap<>();

    private ParticleFactoryRegistry() {}

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        pending.put(type, factory);
        providers.remove(type);
    }

    /** The type's provider, made on first use with a sprite set named after the type; null if none. */
    public class_707<?> provider(class_2396<?> type) {
        PendingParticleFactory<?> factory = pending.get(type);
        if (factory == null) return null;
        // The real registry loads sprites from resources; this stub makes them on first lookup.
        return providers.computeIfAbsent(type, t -> factory.create(new class_4002(t.id(), 4)));
    }
}
