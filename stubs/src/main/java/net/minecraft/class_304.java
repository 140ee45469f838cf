// Stand-in for the game's key mapping: a named action bound to a key, counting presses until consumed.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    public final String name;
    public final int key;
    private boolean down;
    private int clicks;

    public class_304(String name, int key, class_11900 category) {
        this.name = name;
        // The category is ignored here; the game keeps it on the mapping.
        this.key = key;
    }

    /** Consumes one queued press; false when none is left. */
    public boolean method_1436() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** The window's key callback: a press queues a click, a release lifts the key. */
    public void setDown(boolean pressed) {
        if (pressed) clicks++;
        down = pressed;
    }

    public boolean isDown() {
        return down;
    }

    /** A key mapping category, one per identifier. */
    public static final class class_11900 {
        private static final Map<class_2960, class_11900> CATEGORIES = new LinkedHashMap<>();
        private class_11900() {}

        public static class_11900 method_74698(class_2960 id) {
            if (CATEGORIES.containsKey(id)) throw new IllegalArgumentException("Key category already registered: " + id);
            class_11900 category = new class_11900();
            CATEGORIES.put(id, category);
            return category;
        }
    }
}
