// Stand-in for the game's hand (main or off hand).
package net.minecraft;

public enum class_1268 { MAIN_HAND, field_5810 }
