// Stand-in for the game's camera: where the viewer's eyes are and where they look.
package net.minecraft;

public class class_4184 {
    private class_243 pos = class_243.ZERO;
    private float yaw;
    private float pitch;

    /** Puts the camera at the entity's eyes, looking its way. */
    public void follow(class_1297 entity) {
        // No tick interpolation or third-person offset, unlike the game.
        pos = entity.method_33571();
        yaw = entity.method_36454();
        pitch = entity.method_36455();
    }

    public class_243 pos() {
        return pos;
    }

    public float method_19330() {
        return yaw;
    }

    public float method_19329() {
        return pitch;
    }
}
