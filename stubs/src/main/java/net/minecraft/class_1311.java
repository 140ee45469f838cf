// Stand-in for the game's entity categories.
package net.minecraft;

public enum class_1311 { MONSTER, field_17715 }
