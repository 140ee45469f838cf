// Stand-in for the game's creative inventory tabs: the keys naming each tab.
package net.minecraft;

public final class class_7706 {
    private static final class_5321<class_2378<class_7706>> TABS = class_5321.ofRegistry(class_2960.method_60656("item_group"));

    /** The combat tab. */
    public static final class_5321<class_7706> field_40202 = class_5321.method_29179(TABS, class_2960.method_60656("combat"));
}
