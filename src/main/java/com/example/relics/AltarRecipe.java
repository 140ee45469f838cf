/*
 * Holds the fixed altar recipes, with one list for each relic element. Each recipe pairs a name
 * and a result built from a ModItems relic with six ingredient stacks and two formatting strings.
 * getRecipesForElement maps an element to its list with a switch expression that has no default,
 * so a new Element constant needs a case here or the code will not compile. The lists are built
 * when the class is first initialized, and they read the ModItems relic fields at that moment.
 */
package com.example.relics;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Immutable holder whose components are stored without validation: resultName labels the recipe,
 * result is the stack it yields, ingredients gives each required stack with its count, and color1
 * and color2 are carried as they stand.
 */
public record AltarRecipe(
        String resultName,
        class_1799 result,
        List<class_1799> ingredients,
        String color1,
        String color2
) {

    /**
     * Every call returns the same shared list instance, and since it comes from List.of, any
     * attempt to modify it throws UnsupportedOperationException. A null element makes the switch
     * throw NullPointerException.
     */
    public static List<AltarRecipe> getRecipesForElement(RelicSwordItem.Element element) {
        return switch (element) {
            case FIRE  -> FIRE_RECIPES;
            case WATER -> WATER_RECIPES;
            case EARTH -> EARTH_RECIPES;
            case AIR   -> AIR_RECIPES;
        };
    }

    /**
     * Holds one recipe; the int argument of each ingredient class_1799 is its count, so this
     * recipe asks for 4+1+4+32+16+4 = 61 items across six stacks.
     */
    private static final List<AltarRecipe> FIRE_RECIPES = List.of(
            new AltarRecipe(
                    "Fire Blade",
                    new class_1799(ModItems.FIRE_RELIC),
                    List.of(
                            new class_1799(class_1802.field_8575, 4),
                            new class_1799(class_1802.field_8137, 1),
                            new class_1799(class_1802.field_8894, 4),
                            new class_1799(class_1802.field_8135, 32),
                            new class_1799(class_1802.field_8814, 16),
                            new class_1799(class_1802.field_8070, 4)
                    ),
                    "§l§c", "§r §7"
            )
    );

    /**
     * Same shape as the fire list, but the last ingredient count is 64, which brings the total to
     * 4+1+4+32+16+64 = 121.
     */
    private static final List<AltarRecipe> WATER_RECIPES = List.of(
            new AltarRecipe(
                    "Water Trident",
                    new class_1799(ModItems.WATER_RELIC),
                    List.of(
                            new class_1799(class_1802.field_8575, 4),
                            new class_1799(class_1802.field_8207, 1),
                            new class_1799(class_1802.field_8864, 4),
                            new class_1799(class_1802.field_8662, 32),
                            new class_1799(class_1802.field_8434, 16),
                            new class_1799(class_1802.field_8178, 64)
                    ),
                    "§l§9", "§r §7"
            )
    );

    /**
     * Same counts as the fire recipe, 61 items in total, with the second ingredient shared with
     * fire and air.
     */
    private static final List<AltarRecipe> EARTH_RECIPES = List.of(
            new AltarRecipe(
                    "Earth Hammer",
                    new class_1799(ModItems.EARTH_RELIC),
                    List.of(
                            new class_1799(class_1802.field_8575, 4),
                            new class_1799(class_1802.field_8137, 1),
                            new class_1799(class_1802.field_8477, 4),
                            new class_1799(class_1802.field_8687, 32),
                            new class_1799(class_1802.field_8281, 16),
                            new class_1799(class_1802.field_22019, 4)
                    ),
                    "§l§a", "§r §7"
            )
    );

    /**
     * Shares the first two ingredients with fire and earth and differs in the last four.
     */
    private static final List<AltarRecipe> AIR_RECIPES = List.of(
            new AltarRecipe(
                    "Air Katana",
                    new class_1799(ModItems.AIR_RELIC),
                    List.of(
                            new class_1799(class_1802.field_8575, 4),
                            new class_1799(class_1802.field_8137, 1),
                            new class_1799(class_1802.field_8614, 4),
                            new class_1799(class_1802.field_8153, 32),
                            new class_1799(class_1802.field_27051, 16),
                            new class_1799(class_1802.field_49821, 4)
                    ),
                    "§l§f", "§r §7"
            )
    );
}
