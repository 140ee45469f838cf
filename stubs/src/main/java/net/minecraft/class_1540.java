// Stand-in for the game's falling block: flies by its velocity, lands and becomes a block again.
package net.minecraft;

public class class_1540 extends class_1297 {
    private class_2680 state = class_2246.field_10340.method_9564();
    /** Whether it drops as an item when it cannot be placed. */
    public boolean field_7193 = true;
    /** Ticks it has existed. */
    public int field_7192;
    private boolean hurtEntities;
    private float fallDamagePerDistance;
    private int fallDamageMax = 40;

    public class_1540(class_1299<? extends class_1540> type, class_1937 level) {
        super(type, level);
    }

    /** Turns the block at pos into a falling block (the block's place becomes air). */
    public static class_1540 method_40005(class_1937 level, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(class_1299.FALLING_BLOCK, level);
        entity.state = state;
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        return entity;
    }

    /** Makes it hurt entities it lands on: that much per block fallen, at most max. */
    public void method_6965(float perDistance, int max) {
        this.hurtEntities = true;
        this.fallDamagePerDistance = perDistance;
        this.fallDamageMax = max;
    }

    @Override
    public void method_5773() {
        field_7192++;
        super.method_5773();
        // This stub removes it without dropping an item; the game's falling block drops one, when
        // it drops items, after 600 ticks or outside the world's height.
        if (!method_31481() && (field_7192 > 600 || method_23318() < -64)) method_31472();
    }

    @Override
    protected void onLanded(double fallDistance) {
        if (!(method_73183() instanceof class_3218 level)) return;
        if (hurtEntities) {
            int damage = Math.min((int) Math.ceil((fallDistance - 1) * fallDamagePerDistance), fallDamageMax);
            if (damage > 0) {
                for (class_1309 entity : level.method_18467(class_1309.class, method_5829())) {
                    entity.method_64397(level, method_48923().fallingBlock(), damage);
                }
            }
        }
        class_2338 pos = method_24515();
        if (level.method_8320(pos).isAir()) {
            level.method_8652(pos, state, 3);
        } else if (field_7193) {
            for (class_1792 item : class_7923.field_41178) {
                if (item instanceof class_1747 blockItem && blockItem.getBlock() == state.getBlock()) {
                    level.method_8649(new class_1542(level, method_23317(), method_23318(), method_23321(), new class_1799(item)));
                    break;
                }
            }
        }
        method_31472();
    }
}
