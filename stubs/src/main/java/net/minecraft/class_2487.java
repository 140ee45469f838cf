// Stand-in for the game's NBT compound tag: named tags; typed getters return Optional.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> tags = new LinkedHashMap<>();

    /**
     * A null value is stored without complaint here, while the game's compound throws
     * IllegalArgumentException when given a null tag.
     */
    public class_2520 method_10566(String key, class_2520 value) { return tags.put(key, value); }

    public void method_10569(String key, int value) { tags.put(key, new IntTag(value)); }

    public void method_10549(String key, double value) { tags.put(key, new DoubleTag(value)); }

    public void method_10582(String key, String value) { tags.put(key, new StringTag(value)); }

    public void method_10556(String key, boolean value) { tags.put(key, new ByteTag((byte) (value ? 1 : 0))); }

    /** The tag under key, or null. */
    public class_2520 method_10580(String key) { return tags.get(key); }

    public boolean method_10545(String key) { return tags.containsKey(key); }

    public Set<String> keySet() { return tags.keySet(); }

    private Optional<Number> number(String key) {
        return switch (tags.get(key)) {
            case ByteTag t -> Optional.of(t.value());
            case IntTag t -> Optional.of(t.value());
            case LongTag t -> Optional.of(t.value());
            case FloatTag t -> Optional.of(t.value());
            case DoubleTag t -> Optional.of(t.value());
            case null, default -> Optional.empty();
        };
    }

    public Optional<Integer> method_10550(String key) { return number(key).map(Number::intValue); }

    public Optional<Double> method_10574(String key) { return number(key).map(Number::doubleValue); }

    public Optional<Boolean> method_10577(String key) { return number(key).map(n -> n.intValue() != 0); }

    public Optional<String> method_10558(String key) {
        return tags.get(key) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty();
    }

    public Optional<class_2499> method_10554(String key) {
        return tags.get(key) instanceof class_2499 l ? Optional.of(l) : Optional.empty();
    }

    @Override
    public byte typeId() { return COMPOUND; }

    @Override
    public void write(DataOutput out) throws IOException {
        // The layout here is an entry count, then each entry's key, type marker and payload; game
        // NBT writes the type before the name and closes a compound with an end tag instead of a
        // leading count.
        out.writeInt(tags.size());
        for (Map.Entry<String, class_2520> e : tags.entrySet()) {
            out.writeUTF(e.getKey());
            out.writeByte(e.getValue().typeId());
            e.getValue().write(out);
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
