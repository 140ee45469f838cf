// Stand-in for the game's single-sprite particle: a coloured, scaled quad showing one sprite frame.
package net.minecraft;

public abstract class class_708 extends class_703 {
    protected float field_17867 = 1.0f;
    protected float field_62633 = 1.0f;
    protected float field_62634 = 1.0f;
    protected float field_62635 = 1.0f;
    protected float field_62636 = 1.0f;
    protected String sprite;

    protected class_708(class_638 level, double x, double y, double z, class_4002 sprites, float gravity) {
        super(level, x, y, z);
        this.gravity = gravity;
        this.sprite = sprites.frame(0, 1);
    }

    /** Picks the sprite frame for the particle's current age. */
    public void method_74306(class_4002 sprites) {
        sprite = sprites.frame(age, field_3847);
    }

    public abstract class_3940.class_11941 method_74255();
}
