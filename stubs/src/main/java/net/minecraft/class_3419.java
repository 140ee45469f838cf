// Stand-in for the game's sound categories.
package net.minecraft;

public enum class_3419 {
    field_15248("players");

    public final String id;

    class_3419(String id) {
        this.id = id;
    }
}
