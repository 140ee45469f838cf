// Stand-in for the game's status effect instance: effect, remaining duration in ticks, amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1294 effect;
    private int duration;
    private final int amplifier;

    public class_1293(class_1294 effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public class_1293(class_1294 effect, int duration, int amplifier, boolean ambient, boolean visible) {
        // Ambient and visible are dropped in this stub; the game's effect instance keeps both.
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1294 effect() { return effect; }
    public int duration() { return duration; }
    public int amplifier() { return amplifier; }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() { return --duration > 0; }

    @Override
    public String toString() { return effect.id + " " + (amplifier + 1) + " (" + duration + " ticks)"; }
}
