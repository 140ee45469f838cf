// Stand-in for the game's own blocks that the mod and the host use, registered in the block registry.
package net.minecraft;

/**
 * Registers only six of the game's many blocks, so a lookup of any other block id finds no entry
 * in this stub's block registry.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().air());
    public static final class_2248 field_10340 = register("stone", class_4970.class_2251.method_9637().method_9629(1.5f, 6f));
    public static final class_2248 field_10566 = register("dirt", class_4970.class_2251.method_9637().method_9629(0.5f, 0.5f));
    public static final class_2248 field_10445 = register("cobblestone", class_4970.class_2251.method_9637().method_9629(2f, 6f));
    public static final class_2248 field_10255 = register("gravel", class_4970.class_2251.method_9637().method_9629(0.6f, 0.6f));
    public static final class_2248 field_10499 = register("barrier", class_4970.class_2251.method_9637().method_9629(-1f, 3600000f));

    private static class_2248 register(String name, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7923.field_41175.method_46765(), class_2960.method_60656(name));
        return class_2378.method_39197(class_7923.field_41175, key, new class_2248(settings.method_63500(key)));
    }
}
