// Stand-in for the game's client particle: position, velocity, gravity, age and lifetime.
package net.minecraft;

public class class_703 {
    protected final class_638 level;
    public double x;
    public double y;
    public double z;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected int age;
    protected int field_3847;
    protected float gravity;
    protected float friction = 0.98f;
    /** Whether the particle stops at solid blocks. */
    protected boolean field_3862 = true;
    private boolean removed;

    protected class_703(class_638 level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        // Lifetime here is 20 to 39 ticks, unlike the game's particle, which derives it from a
        // random float.
        this.field_3847 = 20 + level.method_8409().method_43048(20);
    }

    public class_703(class_638 level, double x, double y, double z, double vx, double vy, double vz) {
        this(level, x, y, z);
        // Velocity is kept exactly as given in this stub, unlike the game's constructor, which
        // jitters it.
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
    }

    public void tick() {
        if (age++ >= field_3847) {
            removed = true;
            return;
        }
        field_3869 -= 0.04 * gravity;
        double ny = y + field_3869;
        if (field_3862 && field_3869 < 0 && !level.method_8320(class_2338.method_49637(x, ny, z)).isAir()) {
            ny = Math.floor(y);
            field_3869 = 0;
        }
        x += field_3852;
        y = ny;
        z += field_3850;
        field_3852 *= friction;
        field_3869 *= friction;
        field_3850 *= friction;
    }

    public boolean isAlive() {
        return !removed;
    }
}
