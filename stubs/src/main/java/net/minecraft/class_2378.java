// Stand-in for the game's registry: entries registered under identifiers, looked up both ways.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();

    public class_2378(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    /** This registry's own key. */
    public class_5321<class_2378<T>> method_46765() { return key; }

    /** Registers value under the identifier of key and returns it. */
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return registry.add(key.method_29177(), value);
    }

    /** Registers value under id and returns it. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    /**
     * This stub never closes registration; the game freezes its registries after startup and then
     * rejects new entries.
     */
    private <E extends T> E add(class_2960 id, E value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key.method_29177());
        if (idOf.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key.method_29177() + ": " + id);
        byId.put(id, value);
        idOf.put(value, id);
        return value;
    }

    /** The entry under id, or null. */
    public T get(class_2960 id) { return byId.get(id); }

    /** The identifier value was registered under, or null. */
    public class_2960 getId(T value) { return idOf.get(value); }

    public List<T> values() { return new ArrayList<>(byId.values()); }

    @Override
    public Iterator<T> iterator() { return values().iterator(); }

    @Override
    public String toString() { return "Registry[" + key.method_29177() + ", " + byId.size() + " entries]"; }
}
