// Stand-in for the game's text click event: what clicking a piece of chat does.
package net.minecraft;

public interface class_2558 {
    /** Runs a command (the text begins with "/") as the player who clicked. */
    record class_10610(String command) implements class_2558 {}
}
