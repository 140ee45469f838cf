// Stand-in for the serialization library's codec: writes a value to a format and reads it back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** A codec maps a value to a plain value tree (see DynamicOps) and back; the ops turn that tree into a format. */
public interface Codec<A> {
    /**
     * Values pass through a plain Java tree that the ops convert as a whole, while the library's
     * codecs work on the format's values directly through DynamicOps.
     */
    Object write(A value);

    A read(Object plain);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        try {
            return DataResult.success(ops.fromJava(write(value)));
        } catch (RuntimeException e) {
            return DataResult.error("Cannot encode " + value + ": " + e.getMessage());
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(read(ops.toJava(input)));
        } catch (RuntimeException e) {
            return DataResult.error("Cannot decode " + input + ": " + e);
        }
    }

    static <A> Codec<A> of(Function<A, Object> write, Function<Object, A> read) {
        return new Codec<>() {
            public Object write(A value) { return write.apply(value); }
            public A read(Object plain) { return read.apply(plain); }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> self = this;
        return of(b -> self.write(from.apply(b)), o -> to.apply(self.read(o)));
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return of(list -> {
            List<Object> out = new ArrayList<>();
            for (A a : list) out.add(self.write(a));
            return out;
        }, o -> {
            List<A> out = new ArrayList<>();
            // One bad element fails the whole list, while the library's list codec also keeps the
            // elements that decoded as a partial result.
            for (Object e : (List<?>) o) out.add(self.read(e));
            return out;
        });
    }

    /** Reads a plain value tree that must be a map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object plain) {
        if (!(plain instanceof Map<?, ?> m)) throw new IllegalArgumentException("Not a map: " + plain);
        return (Map<String, Object>) m;
    }

    static Map<String, Object> newMap() { return new LinkedHashMap<>(); }

    Codec<Integer> INT = of(v -> v, o -> ((Number) o).intValue());
    Codec<Long> LONG = of(v -> v, o -> ((Number) o).longValue());
    Codec<Float> FLOAT = of(v -> v, o -> ((Number) o).floatValue());
    Codec<Double> DOUBLE = of(v -> v, o -> ((Number) o).doubleValue());
    Codec<Boolean> BOOL = of(v -> v, o -> o instanceof Boolean b ? b : ((Number) o).intValue() != 0);
    Codec<String> STRING = of(v -> v, o -> {
        if (!(o instanceof String s)) throw new IllegalArgumentException("Not a string: " + o);
        return s;
    });
}
