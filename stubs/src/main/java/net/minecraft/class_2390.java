// Stand-in for the game's coloured dust particle options (RGB colour and size).
package net.minecraft;

/**
 * Scale is not clamped in this stub; the game clamps it to 0.01–4.
 */
public record class_2390(int color, float scale) implements class_2394 {

    @Override
    public class_2396<?> method_10295() { return class_2398.DUST; }
}
