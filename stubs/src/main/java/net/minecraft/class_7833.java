// Stand-in for the game's rotation axes: a rotation of some degrees about a unit axis.
package net.minecraft;

public final class class_7833 {
    public static final class_7833 field_40714 = new class_7833(1, 0, 0);
    public static final class_7833 field_40716 = new class_7833(0, 1, 0);

    public final double x;
    public final double y;
    public final double z;

    private class_7833(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Rotation rotationDegrees(float degrees) {
        return new Rotation(this, degrees);
    }

    public record Rotation(class_7833 axis, float degrees) {
        /** The 3x3 rotation matrix, row-major (Rodrigues' formula). */
        double[] matrix() {
            double a = Math.toRadians(degrees), c = Math.cos(a), s = Math.sin(a), t = 1 - c;
            double x = axis.x, y = axis.y, z = axis.z;
            return new double[] {
                t * x * x + c, t * x * y - s * z, t * x * z + s * y,
                t * x * y + s * z, t * y * y + c, t * y * z - s * x,
                t * x * z - s * y, t * y * z + s * x, t * z * z + c};
        }
    }
}
