// Stand-in for the game's status effects (each constant is one effect kind).
package net.minecraft;

/**
 * Effects here are bare id strings, not registry entries as in the game.
 */
public final class class_1294 {
    public static final class_1294 field_5904 = new class_1294("speed");
    public static final class_1294 field_5909 = new class_1294("slowness");
    public static final class_1294 field_5913 = new class_1294("jump_boost");
    public static final class_1294 field_5914 = new class_1294("health_boost");
    public static final class_1294 field_5918 = new class_1294("fire_resistance");
    public static final class_1294 field_5923 = new class_1294("water_breathing");

    public final String id;

    private class_1294(String id) {
        this.id = id;
    }

    @Override
    public String toString() { return id; }
}
