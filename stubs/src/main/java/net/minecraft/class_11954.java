// Stand-in for the game's block entity render state: what the extract pass copies out of a block entity.
package net.minecraft;

public class class_11954 {
    public class_2338 pos;
    public class_2591<?> type;
}
