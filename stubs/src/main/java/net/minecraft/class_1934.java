// Stand-in for the game's player game modes.
package net.minecraft;

import java.util.Locale;

public enum class_1934 {
    SURVIVAL, CREATIVE, ADVENTURE, field_9219;

    public String id() { return this == field_9219 ? "spectator" : name().toLowerCase(Locale.ROOT); }

    public static class_1934 byId(String id) {
        for (class_1934 m : values()) if (m.id().equals(id)) return m;
        throw new IllegalArgumentException("Unknown game mode: " + id);
    }
}
