// Stand-in for the game's items that the mod uses, each registered in the item registry.
package net.minecraft;

import java.util.function.Function;

public final class class_1802 {
    public static final class_1792 AIR = register("air", class_1792::new, new class_1792.class_1793());
    /**
     * The player head, blue ice, obsidian and netherite block are block items in the game and are
     * named with block translation keys; here they are plain items, so their keys begin with
     * "item".
     */
    public static final class_1792 field_8575 = register("player_head");
    public static final class_1792 field_8137 = register("nether_star");
    public static final class_1792 field_8894 = register("blaze_rod");
    public static final class_1792 field_8135 = register("magma_cream");
    public static final class_1792 field_8814 = register("fire_charge");
    public static final class_1792 field_8070 = register("ghast_tear");
    public static final class_1792 field_8207 = register("heart_of_the_sea");
    public static final class_1792 field_8864 = register("nautilus_shell");
    public static final class_1792 field_8662 = register("prismarine_shard");
    public static final class_1792 field_8434 = register("prismarine_crystals");
    public static final class_1792 field_8178 = register("blue_ice");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8281 = register("obsidian");
    public static final class_1792 field_22019 = register("netherite_block");
    public static final class_1792 field_22020 = register("netherite_ingot");
    public static final class_1792 field_8614 = register("phantom_membrane");
    public static final class_1792 field_8153 = register("feather");
    public static final class_1792 field_27051 = register("amethyst_shard");
    public static final class_1792 field_49821 = register("breeze_rod");
    public static final class_1792 field_8251 = register("compass");
    /**
     * These items get only a stack size, plus attack modifiers for the axe; in the game they also
     * carry durability, armour, food and other components.
     */
    public static final class_1792 field_8805 = register("diamond_helmet", class_1792::new, new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8058 = register("diamond_chestplate", class_1792::new, new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8348 = register("diamond_leggings", class_1792::new, new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8285 = register("diamond_boots", class_1792::new, new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8556 = register("diamond_axe", class_1792::new, weapon(8.0, -3.0));
    public static final class_1792 field_8255 = register("shield", class_1819::new, new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8463 = register("golden_apple");

    private static class_1792 register(String name) {
        return register(name, class_1792::new, new class_1792.class_1793());
    }

    private static class_1792 register(String name, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7923.field_41178.method_46765(), class_2960.method_60656(name));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
    }

    private static class_1792.class_1793 weapon(double damage, double speed) {
        return new class_1792.class_1793().method_7889(1).method_57348(class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(class_2960.method_60656("base_attack_damage"), damage, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(class_2960.method_60656("base_attack_speed"), speed, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486());
    }
}
