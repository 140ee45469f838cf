// Stand-in for the game's tooltip type: basic, or advanced (adds the item id).
package net.minecraft;

public enum class_1836 {
    field_41070,   // basic
    field_41071;   // advanced

    public boolean isAdvanced() { return this == field_41071; }
}
