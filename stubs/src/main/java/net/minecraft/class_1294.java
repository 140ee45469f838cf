// Stand-in for the game's status effects (each constant is one effect kind).
package net.minecraft;

public final class class_1294 {
    public static final class_1294 field_5904 = new class_1294("speed", true);
    public static final class_1294 field_5909 = new class_1294("slowness", false);
    public static final class_1294 field_5913 = new class_1294("jump_boost", true);
    public static final class_1294 field_5914 = new class_1294("health_boost", true);
    public static final class_1294 field_5918 = new class_1294("fire_resistance", true);
    public static final class_1294 field_5923 = new class_1294("water_breathing", true);

    public final String id;
    public final boolean beneficial;

    private class_1294(String id, boolean beneficial) {
        this.id = id;
        this.beneficial = beneficial;
    }

    @Override
    public String toString() { return id; }
}
