// Stand-in for the game's tooltip positioners.
package net.minecraft;

public enum class_8001 {
    /** Places the tooltip next to the mouse, shifted back inside the screen if it would run off. */
    field_41687
}
