// Stand-in for the game's entity attributes: each has an id and a base value.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5134 {
    private static final Map<class_2960, class_5134> BY_ID = new LinkedHashMap<>();

    /**
     * Base 1.0 here; the game's attribute defaults to 2.0, though players get 1.0.
     */
    public static final class_5134 field_23721 = new class_5134("attack_damage", 1.0);
    public static final class_5134 field_23723 = new class_5134("attack_speed", 4.0);

    public final class_2960 id;
    public final double base;

    private class_5134(String name, double base) {
        this.id = class_2960.method_60656(name);
        this.base = base;
        BY_ID.put(id, this);
    }

    public static class_5134 byId(class_2960 id) { return BY_ID.get(id); }

    @Override
    public String toString() { return id.toString(); }
}
