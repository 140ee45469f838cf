// Stand-in for the game's ray/collision hit result (a miss when it is neither a block nor an entity hit).
package net.minecraft;

public class class_239 {
    protected final class_243 location;

    public class_239(class_243 location) { this.location = location; }

    public class_243 location() { return location; }
}
