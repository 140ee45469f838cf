// Stand-in for the loader API's key mapping registration.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> MAPPINGS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 mapping) {
        for (class_304 other : MAPPINGS) {
            if (other.name.equals(mapping.name)) throw new IllegalArgumentException("Key mapping already registered: " + mapping.name);
        }
        MAPPINGS.add(mapping);
        return mapping;
    }

    /** Every registered mapping (the window's key callback routes presses to them). */
    public static List<class_304> mappings() {
        return MAPPINGS;
    }
}
