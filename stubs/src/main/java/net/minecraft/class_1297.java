// Stand-in for the game's entity: position, box, velocity, look, fire and frozen ticks, removal, ticking.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int nextId = 1;

    private final int id = nextId++;
    private final class_1299<?> type;
    private class_1937 level;
    protected UUID uuid;
    private double x, y, z;
    private class_243 velocity = class_243.ZERO;
    private float yaw, pitch;
    protected boolean onGround;
    private boolean sneaking;
    private boolean removed;
    private int fireTicks;
    private int frozenTicks;
    public int tickCount;
    /** Distance fallen since last on the ground. */
    public double field_6017;
    /** Set when the velocity was changed by the server, so it is sent to the client. */
    public boolean field_6037;

    protected class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
        this.uuid = level == null ? UUID.randomUUID() : new UUID(level.field_9229.nextLong(), level.field_9229.nextLong());
    }

    public class_1299<?> getType() { return type; }
    public int getId() { return id; }
    public UUID method_5667() { return uuid; }
    public class_1937 method_73183() { return level; }
    protected void setLevel(class_1937 level) { this.level = level; }

    public class_2561 method_5477() { return class_2561.method_43470(type.name()); }
    public class_2561 method_5476() { return method_5477(); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    /**
     * This stub always uses 0.85 of the height; in the game a standing player's eyes are at 1.62,
     * not 1.53.
     */
    public double eyeHeight() { return type.height() * 0.85; }
    public double method_23320() { return y + eyeHeight(); }
    public class_243 method_73189() { return new class_243(x, y, z); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }

    public class_238 method_5829() {
        double w = type.width() / 2;
        return new class_238(x - w, y, z - w, x + w, y + type.height(), z + w);
    }

    public class_243 method_18798() { return velocity; }
    public void setVelocity(class_243 v) { velocity = v; }
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = Math.max(-90f, Math.min(90f, pitch)); }

    /** The unit vector the entity looks along (yaw 0 faces +z, pitch 90 faces down). */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public double method_5649(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
    /** Sets the entity on fire for at least that many seconds. */
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }
    /** Puts out the fire. */
    public void method_46395() { fireTicks = 0; }

    public int method_32312() { return frozenTicks; }
    public void method_32317(int ticks) { frozenTicks = ticks; }
    /** Frozen ticks at which the entity counts as fully frozen. */
    public int method_32315() { return 140; }

    public boolean method_31481() { return removed; }

    /** Removes the entity from its level. */
    public void method_31472() {
        if (removed) return;
        removed = true;
        if (level != null) level.removeEntity(this);
    }

    /** Used by the level when the entity is (re)added. */
    void markAdded() { removed = false; }

    public class_1282.Sources method_48923() { return level.damageSources(); }

    /** Damage from a server level; plain entities ignore it. */
    public boolean method_64397(class_3218 level, class_1282 source, float amount) { return false; }

    /** Gravity added to the downward velocity each tick; 0 for none. */
    protected double gravity() { return 0.04; }

    /** Whether the entity stops on solid blocks. */
    protected boolean collides() { return true; }

    public void method_5773() {
        tickCount++;
        move();
        if (frozenTicks > 0) frozenTicks = Math.max(0, frozenTicks - 2);
    }

    /** Moves by the velocity, lands on solid blocks, then slows the velocity down. */
    protected void move() {
        // This stub only looks for a floor under the new x and z, and nothing stops sideways
        // movement; the game collides against every block box the entity moves into.
        class_243 v = velocity;
        if (!onGround || v.field_1351 > 0) v = v.method_1031(0, -gravity(), 0);
        double nx = x + v.field_1352, ny = y + v.field_1351, nz = z + v.field_1350;
        boolean landed = false;
        // A fast fall checks every block layer it passes, so it cannot skip a thin floor.
        for (int by = (int) Math.floor(y + 1e-6) - 1; collides() && v.field_1351 <= 0 && !landed && by >= Math.floor(ny); by--) {
            if (level.method_8320(class_2338.method_49637(nx, by, nz)).isSolid()) {
                ny = by + 1;
                landed = true;
            }
        }
        if (v.field_1351 < 0) field_6017 += y - ny;
        method_5814(nx, ny, nz);
        double drag = onGround || landed ? 0.546 : 0.91;
        velocity = new class_243(v.field_1352 * drag, landed ? 0 : v.field_1351 * 0.98, v.field_1350 * drag);
        if (Math.abs(velocity.field_1352) < 0.003 && Math.abs(velocity.field_1350) < 0.003) {
            velocity = new class_243(0, velocity.field_1351, 0);
        }
        if (landed) {
            double fell = field_6017;
            field_6017 = 0;
            onGround = true;
            onLanded(fell);
        } else if (collides()) {
            onGround = level.method_8320(class_2338.method_49637(x, y - 0.01, z)).isSolid() && y - Math.floor(y) < 0.01;
        }
    }

    /** Called when the entity lands after falling that far. */
    protected void onLanded(double fallDistance) {}

    /** Traces the look ray from the eyes up to that distance: the first solid block hit, or a miss. */
    public class_239 method_5745(double distance, float partialTick, boolean fluids) {
        class_243 eye = method_33571();
        class_243 look = method_5720();
        class_2338 last = null;
        // This stub steps 0.05 along the ray and ignores partialTick and fluids; the game does an
        // exact block raycast that can stop at fluids.
        for (double d = 0; d <= distance; d += 0.05) {
            class_243 p = eye.method_1019(look.method_1021(d));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (pos.equals(last)) continue;
            if (level.method_8320(pos).isSolid()) return new class_3965(p, faceEntered(last, pos), pos);
            last = pos;
        }
        return new class_239(eye.method_1019(look.method_1021(distance)));
    }

    static class_2350 faceEntered(class_2338 from, class_2338 to) {
        if (from == null) return class_2350.UP;
        if (from.method_10264() != to.method_10264()) return from.method_10264() > to.method_10264() ? class_2350.UP : class_2350.DOWN;
        if (from.method_10263() != to.method_10263()) return from.method_10263() > to.method_10263() ? class_2350.EAST : class_2350.WEST;
        return from.method_10260() > to.method_10260() ? class_2350.SOUTH : class_2350.NORTH;
    }

    @Override
    public String toString() {
        return method_5477().getString() + String.format(" at %.2f %.2f %.2f", x, y, z);
    }
}
