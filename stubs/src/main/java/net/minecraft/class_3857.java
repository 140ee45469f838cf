// Stand-in for the game's thrown item projectile (a thrown item that flies with gravity).
package net.minecraft;

public abstract class class_3857 extends Projectile {
    protected class_3857(class_1299<? extends class_3857> type, class_1937 level) {
        super(type, level);
    }

    /** The item the projectile shows. */
    protected abstract class_1792 method_16942();

    public class_1799 getItem() { return new class_1799(method_16942()); }

    @Override
    protected double gravity() { return 0.03; }

    /** Shoots along the direction given by pitch and yaw, at that speed with a little random spread. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw), r = Math.toRadians(pitch + roll);
        class_243 dir = new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(r), Math.cos(w) * Math.cos(p)).method_1029();
        class_5819 random = method_73183().field_9229;
        class_243 spread = new class_243(random.gaussian(), random.gaussian(), random.gaussian()).method_1021(0.0075 * divergence);
        // The shooter's own motion is not added, unlike the game.
        setVelocity(dir.method_1019(spread).method_1021(speed));
        setYaw(yaw);
        setPitch(pitch);
    }
}
