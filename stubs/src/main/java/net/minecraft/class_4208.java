// Stand-in for the game's global position: a dimension and a block position in it.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Map;

public record class_4208(class_5321<class_1937> dimension, class_2338 pos) {
    /**
     * Prints only the dimension's identifier, where the game prints the whole registry key.
     */
    @Override
    public String toString() { return dimension.method_29177() + " " + pos; }

    public static final Codec<class_4208> CODEC = Codec.of(g -> {
        Map<String, Object> m = Codec.newMap();
        m.put("dimension", g.dimension.method_29177().toString());
        m.put("pos", java.util.List.of(g.pos.method_10263(), g.pos.method_10264(), g.pos.method_10260()));
        return m;
    }, o -> {
        Map<String, Object> m = Codec.asMap(o);
        java.util.List<Integer> p = Codec.INT.listOf().read(m.get("pos"));
        return new class_4208(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654((String) m.get("dimension"))),
                new class_2338(p.get(0), p.get(1), p.get(2)));
    });
}
