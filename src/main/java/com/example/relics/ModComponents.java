/*
 * Declares the data component types stored on relic stacks: kills, level, tier, ability and
 * ultimate cooldown start and duration, and three boolean toggles. Each is registered under a
 * relics: id with a Codec from Mojang's serialization library. Fields initialize in textual order,
 * and the cooldown and toggle fields below register after the three counters.
 * registerModComponents only logs; calling it runs these initializers.
 */
package com.example.relics;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class ModComponents {

    /**
     * Each builder is given only a Codec through method_57881 before method_57880 builds the type.
     */
    public static final class_9331<Integer> RELIC_KILLS = register(
            "relic_kills",
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );

    public static final class_9331<Integer> RELIC_LEVEL = register(
            "relic_level",
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );

    public static final class_9331<Integer> RELIC_TIER = register(
            "relic_tier",
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );

    /**
     * Builds a key in the component type registry from relics:name, registers the type under it,
     * and returns it so it can be stored directly in a constant.
     */
    private static <T> class_9331<T> register(String name, class_9331<T> type) {
        class_5321<class_9331<?>> key = class_5321.method_29179(
                class_7923.field_49658.method_46765(),
                class_2960.method_60655("relics", name)
        );
        return class_2378.method_39197(class_7923.field_49658, key, type);
    }

    /**
     * Cooldown starts are stored as Long, while the matching durations below use Integer.
     */
    public static final class_9331<Long> ABILITY_COOLDOWN_START = register(
            "ability_cooldown_start",
            class_9331.<Long>method_57873()
                    .method_57881(Codec.LONG)
                    .method_57880()
    );

    public static final class_9331<Integer> ABILITY_COOLDOWN_DURATION = register(
            "ability_cooldown_duration",
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );

    public static final class_9331<Long> ULTIMATE_COOLDOWN_START = register(
            "ultimate_cooldown_start",
            class_9331.<Long>method_57873()
                    .method_57881(Codec.LONG)
                    .method_57880()
    );

    public static final class_9331<Integer> ULTIMATE_COOLDOWN_DURATION = register(
            "ultimate_cooldown_duration",
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );

    /**
     * The three toggles share one shape, a Boolean stored with Codec.BOOL, and differ only by id.
     */
    public static final class_9331<Boolean> TOGGLE_L1 = register(
            "toggle_l1",
            class_9331.<Boolean>method_57873()
                    .method_57881(Codec.BOOL)
                    .method_57880()
    );

    public static final class_9331<Boolean> TOGGLE_L3 = register(
            "toggle_l3",
            class_9331.<Boolean>method_57873()
                    .method_57881(Codec.BOOL)
                    .method_57880()
    );

    public static final class_9331<Boolean> TOGGLE_L4 = register(
            "toggle_l4",
            class_9331.<Boolean>method_57873()
                    .method_57881(Codec.BOOL)
                    .method_57880()
    );

    /**
     * Only logs; the point of calling it is that the static initializers above run first.
     */
    public static void registerModComponents() {
        Relicsmod.LOGGER.info("Registering Relics Components");
    }
}
