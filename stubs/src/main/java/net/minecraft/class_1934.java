// Stand-in for the game's player game modes.
package net.minecraft;

import java.util.Locale;

public enum class_1934 {
    /**
     * Adventure mode, which the game has, does not exist in this stub.
     */
    SURVIVAL, CREATIVE, field_9219;

    public String id() { return this == field_9219 ? "spectator" : name().toLowerCase(Locale.ROOT); }
}
