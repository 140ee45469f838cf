// Stand-in for the game's random source: seeded, so a run can be repeated.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819(long seed) { random = new Random(seed); }

    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    public long nextLong() { return random.nextLong(); }
    public double gaussian() { return random.nextGaussian(); }
}
