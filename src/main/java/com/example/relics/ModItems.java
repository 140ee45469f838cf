/*
 * Builds the four relic swords and an icicle projectile entry under the "relics" namespace and
 * registers them as static fields, so registration runs when the class is first initialized, for
 * example by the first call to registerModItems. register and registerWeapon follow the same path:
 * make an id, derive a key in the class_7923.field_41178 registry, seed a class_1792.class_1793
 * with that key, let the factory build the instance, and pass it to class_2378.method_39197.
 * registerWeapon also adds shared weapon settings before the factory runs. registerModItems logs a
 * message and adds the swords to a creative group.
 */
package com.example.relics;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10590;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.minecraft.class_9889;

public class ModItems {

    /**
     * All four swords go through registerWeapon, so they share identical settings and differ only
     * in the Element passed to RelicSwordItem.
     */
    public static final class_1792 FIRE_RELIC = registerWeapon("fire_relic",
            props -> new RelicSwordItem(props, RelicSwordItem.Element.FIRE));
    public static final class_1792 WATER_RELIC = registerWeapon("water_relic",
            props -> new RelicSwordItem(props, RelicSwordItem.Element.WATER));
    public static final class_1792 EARTH_RELIC = registerWeapon("earth_relic",
            props -> new RelicSwordItem(props, RelicSwordItem.Element.EARTH));
    public static final class_1792 AIR_RELIC = registerWeapon("air_relic",
            props -> new RelicSwordItem(props, RelicSwordItem.Element.AIR));
    /**
     * Uses plain register with the class_1792 constructor, so this entry gets only its key, none
     * of the weapon settings, and is not added to the group in registerModItems.
     */
    public static final class_1792 ICICLE_PROJECTILE = register("icicle_projectile",
            class_1792::new);

    /**
     * The key is set on props before factory.apply, so the constructed instance is built with its
     * own key. The method returns what method_39197 returns, typed as the factory's T.
     */
    private static <T extends class_1792> T register(String name,
            Function<class_1792.class_1793, T> factory) {
        class_2960 id = class_2960.method_60655("relics", name);
        class_5321<class_1792> key = class_5321.method_29179(class_7923.field_41178.method_46765(), id);
        class_1792.class_1793 props = new class_1792.class_1793().method_63686(key);
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(props));
    }

    private static <T extends class_1792> T registerWeapon(String name,
            Function<class_1792.class_1793, T> factory) {
        class_2960 id = class_2960.method_60655("relics", name);
        class_5321<class_1792> key = class_5321.method_29179(class_7923.field_41178.method_46765(), id);
        // Every weapon gets method_7889(1), the class_10590 and class_9889 components, and two
        // attribute modifiers: "base_attack_damage" at 8.0 and "base_attack_speed" at -2.4. Both
        // use operation field_6328 in slot group field_49217, and their ids come from the
        // single-argument method_60656 rather than the "relics" namespace.
        class_1792.class_1793 props = new class_1792.class_1793()
                .method_63686(key)
                .method_7889(1)
                .method_57349(class_9334.field_55878, new class_10590(1, 4.0F))
                .method_57349(class_9334.field_53695, new class_9889(15))
                .method_57348(
                        class_9285.method_57480()
                                .method_57487(class_5134.field_23721,
                                        new class_1322(
                                                class_2960.method_60656("base_attack_damage"),
                                                8.0,
                                                class_1322.class_1323.field_6328),
                                        class_9274.field_49217)
                                .method_57487(class_5134.field_23723,
                                        new class_1322(
                                                class_2960.method_60656("base_attack_speed"),
                                                -2.4,
                                                class_1322.class_1323.field_6328),
                                        class_9274.field_49217)
                                .method_57486());
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(props));
    }

    /**
     * Calling this static method initializes the class, which registers the five static fields
     * before the group listener is attached.
     */
    public static void registerModItems() {
        Relicsmod.LOGGER.info("Registering Relics Items");
        // The listener adds entries in call order, fire, water, earth and air, each time the
        // group's entries are built.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(FIRE_RELIC);
            entries.method_45421(WATER_RELIC);
            entries.method_45421(EARTH_RELIC);
            entries.method_45421(AIR_RELIC);
        });
    }
}
