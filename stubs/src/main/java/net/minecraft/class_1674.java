// Stand-in for the game's fireball: flies straight, and on a hit burns the target and explodes, credited to its owner.
package net.minecraft;

public class class_1674 extends Projectile {
    private int power = 1;

    public class_1674(class_1299<? extends class_1674> type, class_1937 level) {
        super(type, level);
    }

    public class_1674(class_1937 level, class_1309 owner, class_243 velocity, int power) {
        this(class_1299.FIREBALL, level);
        method_7432(owner);
        this.power = power;
        method_33574(owner.method_33571());
        setVelocity(velocity);
    }

    @Override
    protected double gravity() { return 0; }

    @Override
    protected double drag() { return 1.0; }

    @Override
    protected void method_7454(class_3966 hit) {
        if (method_73183() instanceof class_3218 level && hit.method_17782() instanceof class_1309 target) {
            target.method_64397(level, method_48923().fireball(this, method_24921()), 6.0f);
            target.method_5639(5f);
        }
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        // The blast here only hurts living entities, by distance; the game's fireball instead
        // makes a level explosion, which can also break blocks and start fires.
        if (method_73183() instanceof class_3218 level) explode(level);
        method_31472();
    }

    /** Hurts every living entity within twice the power, more the closer it is. */
    private void explode(class_3218 level) {
        double radius = power * 2.0;
        class_243 center = method_73189();
        for (class_1309 entity : level.method_18467(class_1309.class, method_5829().method_1014(radius))) {
            double distance = entity.method_73189().method_1022(center);
            if (distance > radius) continue;
            float damage = (float) ((1 - distance / radius) * power * 4 + 1);
            entity.method_64397(level, method_48923().explosion(this, method_24921()), damage);
        }
        level.method_65096(class_2398.field_11239, center.field_1352, center.field_1351, center.field_1350, 10, radius / 4, radius / 4, radius / 4, 0.05);
    }
}
