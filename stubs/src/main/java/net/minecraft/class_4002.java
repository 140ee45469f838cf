// Stand-in for the game's particle sprite set: the named frames a particle type animates through.
package net.minecraft;

public final class class_4002 {
    public final String name;
    private final int frames;

    public class_4002(String name, int frames) {
        this.name = name;
        this.frames = frames;
    }

    /** The frame shown at this age: frames advance evenly over the lifetime. */
    public String frame(int age, int lifetime) {
        // The game picks age*(frames-1)/lifetime instead.
        int index = lifetime <= 0 ? 0 : Math.min(frames - 1, age * frames / Math.max(1, lifetime));
        return name + "_" + index;
    }
}
