// Stand-in for the game's reasons an entity is created.
package net.minecraft;

public enum class_3730 { COMMAND, field_16461 }
