// Stand-in for the game's NBT format operations: plain Java values to NBT tags and back.
package net.minecraft;

import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {}

    @Override
    public class_2520 fromJava(Object plain) {
        return switch (plain) {
            case class_2520 tag -> tag;
            case Boolean b -> new class_2520.ByteTag((byte) (b ? 1 : 0));
            case Byte b -> new class_2520.ByteTag(b);
            case Integer i -> new class_2520.IntTag(i);
            case Long l -> new class_2520.LongTag(l);
            case Float f -> new class_2520.FloatTag(f);
            case Double d -> new class_2520.DoubleTag(d);
            case String s -> new class_2520.StringTag(s);
            case List<?> list -> {
                class_2499 out = new class_2499();
                for (Object o : list) out.add(fromJava(o));
                yield out;
            }
            case Map<?, ?> map -> {
                class_2487 out = new class_2487();
                map.forEach((k, v) -> out.method_10566((String) k, fromJava(v)));
                yield out;
            }
            default -> throw new IllegalArgumentException("No NBT form for " + plain.getClass().getName());
        };
    }

    @Override
    public Object toJava(class_2520 tag) {
        return switch (tag) {
            case class_2520.ByteTag t -> t.value();
            case class_2520.IntTag t -> t.value();
            case class_2520.LongTag t -> t.value();
            case class_2520.FloatTag t -> t.value();
            case class_2520.DoubleTag t -> t.value();
            case class_2520.StringTag t -> t.value();
            case class_2499 list -> {
                List<Object> out = new ArrayList<>();
                for (class_2520 t : list) out.add(toJava(t));
                yield out;
            }
            case class_2487 c -> {
                Map<String, Object> out = new LinkedHashMap<>();
                for (String k : c.keySet()) out.put(k, toJava(c.method_10580(k)));
                yield out;
            }
            default -> throw new IllegalArgumentException("Unknown tag " + tag);
        };
    }
}
