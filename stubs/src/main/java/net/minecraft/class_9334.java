// Stand-in for the game's built-in data component types, registered in the component registry.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    public static final class_9331<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
    /** A name set on the stack, shown in place of the item's name. */
    public static final class_9331<class_2561> field_49631 = register("custom_name", class_2561.CODEC);
    /** Where a compass points. */
    public static final class_9331<class_9291> field_49614 = register("lodestone_tracker", class_9291.CODEC);
    /** The player profile of a player head. */
    public static final class_9331<class_9296> field_49617 = register("profile", class_9296.CODEC);
    public static final class_9331<class_9285> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", class_9285.CODEC);
    /** Weapon use: item damage per attack, seconds a hit disables blocking. */
    public static final class_9331<class_10590> field_55878 = register("weapon", class_10590.CODEC);
    public static final class_9331<class_9889> field_53695 = register("enchantable", class_9889.CODEC);
    public static final class_9331<class_10712> TOOLTIP_DISPLAY = register("tooltip_display", class_10712.CODEC);

    private static <T> class_9331<T> register(String name, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(name), class_9331.<T>method_57873().method_57881(codec).method_57880());
    }
}
