// Stand-in for the game's projectile base: an owner, flight by velocity, and a hit on the first living entity or solid block in its path.
package net.minecraft;

public abstract class Projectile extends class_1297 {
    private class_1297 owner;

    protected Projectile(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    public void method_7432(class_1297 owner) { this.owner = owner; }
    public class_1297 method_24921() { return owner; }

    /** Velocity kept each tick (1 = none lost). */
    protected double drag() { return 0.99; }

    /**
     * In this stub the base tick itself moves the projectile, looks for hits and applies drag and
     * gravity; in the game, the Projectile base tick does none of this, and its subclasses move
     * themselves.
     */
    @Override
    public void method_5773() {
        tickCount++;
        class_243 from = method_73189();
        class_243 to = from.method_1019(method_18798());
        if (method_73183().method_8608()) {
            method_33574(to);
            return;
        }
        class_239 hit = findHit(from, to);
        if (hit != null) {
            method_33574(hit.location());
            method_7488(hit);
            if (method_31481()) return;
        } else {
            method_33574(to);
        }
        setVelocity(method_18798().method_1021(drag()).method_1031(0, -gravity(), 0));
        if (tickCount > 1200 || method_23318() < -64) method_31472();
    }

    private class_239 findHit(class_243 from, class_243 to) {
        double length = to.method_1022(from);
        int steps = Math.max(1, (int) Math.ceil(length / 0.1));
        class_238 path = new class_238(from.field_1352, from.field_1351, from.field_1350, to.field_1352, to.field_1351, to.field_1350).method_1014(1);
        var targets = method_73183().method_18467(class_1309.class, path);
        class_2338 last = null;
        for (int i = 1; i <= steps; i++) {
            class_243 p = from.method_1019(to.method_1020(from).method_1021((double) i / steps));
            for (class_1309 target : targets) {
                if (target != owner && target.canBeHit() && target.method_5829().method_1014(0.3).contains(p)) {
                    return new class_3966(target, p);
                }
            }
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (!pos.equals(last) && method_73183().method_8320(pos).isSolid()) {
                return new class_3965(p, faceEntered(last == null ? method_24515() : last, pos), pos);
            }
            last = pos;
        }
        return null;
    }

    /** Handles a hit: an entity hit goes to the entity-hit handler, a block hit to the block-hit one. */
    protected void method_7488(class_239 result) {
        if (result instanceof class_3966 entityHit) method_7454(entityHit);
        else if (result instanceof class_3965 blockHit) method_24920(blockHit);
    }

    protected void method_7454(class_3966 hit) {}

    /**
     * Empty in this stub; in the game the block-hit handler passes the hit to the struck block's
     * projectile-hit handling.
     */
    protected void method_24920(class_3965 hit) {}
}
