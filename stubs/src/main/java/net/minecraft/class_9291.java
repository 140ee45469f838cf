// Stand-in for the game's lodestone tracker component: where a compass points, and whether a lodestone is needed.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.Optional;

public record class_9291(Optional<class_4208> target, boolean tracked) {
    @Override
    public String toString() { return "target " + target.map(String::valueOf).orElse("none") + ", tracked " + tracked; }

    public static final Codec<class_9291> CODEC = Codec.of(t -> {
        Map<String, Object> m = Codec.newMap();
        t.target.ifPresent(g -> m.put("target", class_4208.CODEC.write(g)));
        m.put("tracked", t.tracked);
        return m;
    }, o -> {
        Map<String, Object> m = Codec.asMap(o);
        return new class_9291(Optional.ofNullable(m.get("target")).map(class_4208.CODEC::read), Codec.BOOL.read(m.get("tracked")));
    });
}
