// Stand-in for the game's block sound group.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11544 = new class_2498("stone");

    public final String name;

    private class_2498(String name) { this.name = name; }
}
