// Stand-in for the game's equipment slot groups an attribute modifier applies in.
package net.minecraft;

public enum class_9274 {
    field_49217   // main hand
}
