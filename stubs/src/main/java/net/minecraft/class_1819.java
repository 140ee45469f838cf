// Stand-in for the game's shield item: held in the off hand, it is raised when used.
package net.minecraft;

public class class_1819 extends class_1792 {
    public class_1819(class_1793 settings) {
        super(settings);
    }
}
