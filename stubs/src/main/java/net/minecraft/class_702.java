// Stand-in for the game's particle engine: makes particles through the registered providers, ticks and expires them.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_702 {
    private record Live(class_703 particle, String type) {}

    private final class_310 client;
    private final List<Live> particles = new ArrayList<>();

    public class_702(class_310 client) {
        this.client = client;
    }

    /** Adds a particle made by the type's provider, or a plain one; null without a level. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_703 method_3056(class_2394 options, double x, double y, double z, double vx, double vy, double vz) {
        class_638 level = client.field_1687;
        if (level == null) return null;
        class_2396<?> type = options.method_10295();
        class_707 provider = ParticleFactoryRegistry.getInstance().provider(type);
        // Without a provider this stub makes a plain particle; the game returns null and adds
        // nothing.
        class_703 particle = provider != null
                ? provider.method_3090(options, level, x, y, z, vx, vy, vz, level.method_8409())
                : new class_703(level, x, y, z, vx, vy, vz);
        if (particle != null) {
            particles.add(new Live(particle, type.id()));
        }
        return particle;
    }

    public void tick() {
        for (Iterator<Live> it = particles.iterator(); it.hasNext(); ) {
            class_703 particle = it.next().particle();
            particle.tick();
            if (!particle.isAlive()) it.remove();
        }
    }

    public void clear() {
        particles.clear();
    }

    /** Live particles per type id, sorted by id. */
    public Map<String, Integer> counts() {
        Map<String, Integer> counts = new TreeMap<>();
        for (Live live : particles) counts.merge(live.type(), 1, Integer::sum);
        return counts;
    }
}
