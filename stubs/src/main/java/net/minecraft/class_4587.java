// Stand-in for the game's pose stack: a stack of affine transforms (3x4 matrices, row-major).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>();
    /**
     * Doubles and no normal matrix, unlike the game's Matrix4f and Matrix3f pairs.
     */
    private double[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0};

    public void method_22903() {
        stack.push(m.clone());
    }

    public void method_22909() {
        m = stack.pop();
    }

    public void method_22904(double dx, double dy, double dz) {
        for (int r = 0; r < 3; r++) m[r * 4 + 3] += m[r * 4] * dx + m[r * 4 + 1] * dy + m[r * 4 + 2] * dz;
    }

    public void method_22905(float sx, float sy, float sz) {
        for (int r = 0; r < 3; r++) {
            m[r * 4] *= sx;
            m[r * 4 + 1] *= sy;
            m[r * 4 + 2] *= sz;
        }
    }

    public void method_22907(class_7833.Rotation rotation) {
        double[] q = rotation.matrix();
        double[] n = m.clone();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                n[r * 4 + c] = m[r * 4] * q[c] + m[r * 4 + 1] * q[3 + c] + m[r * 4 + 2] * q[6 + c];
            }
        }
        m = n;
    }

    /** Where a local point ends up under the current transform. */
    public double[] apply(double x, double y, double z) {
        double[] p = new double[3];
        for (int r = 0; r < 3; r++) p[r] = m[r * 4] * x + m[r * 4 + 1] * y + m[r * 4 + 2] * z + m[r * 4 + 3];
        return p;
    }

    /** Length of the transformed unit x vector: the overall scale. */
    public double scale() {
        return Math.sqrt(m[0] * m[0] + m[4] * m[4] + m[8] * m[8]);
    }
}
