// Stand-in for the game's block entity renderer provider: makes a renderer from the renderer context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T, ?> create(class_5615 context);

    /** What a block entity renderer is made with: the font. */
    record class_5615(class_327 comp_4540) {}
}
