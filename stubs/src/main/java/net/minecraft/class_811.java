// Stand-in for the game's item display contexts (how an item model is posed).
package net.minecraft;

public enum class_811 {
    field_4318
}
