// Stand-in for the game's own particle types, registered in the particle type registry.
package net.minecraft;

/**
 * Registers only ten of the game's many particle types, so any other particle id has no entry in
 * this stub's particle registry.
 */
public final class class_2398 {
    public static final class_2400 field_11240 = register("flame", new class_2400(false));
    public static final class_2400 field_11239 = register("smoke", new class_2400(false));
    public static final class_2400 field_11204 = register("cloud", new class_2400(false));
    public static final class_2400 field_11203 = register("poof", new class_2400(false));
    public static final class_2400 field_11202 = register("splash", new class_2400(false));
    public static final class_2400 field_11208 = register("item_snowball", new class_2400(false));
    public static final class_2400 field_28013 = register("snowflake", new class_2400(false));
    public static final class_2400 field_29644 = register("electric_spark", new class_2400(false));
    public static final class_2396<class_2388> field_11217 = register("block", new class_2396<class_2388>(false) {});
    public static final class_2396<class_2390> DUST = register("dust", new class_2396<class_2390>(false) {});

    private static <T extends class_2396<?>> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(name), type);
    }
}
