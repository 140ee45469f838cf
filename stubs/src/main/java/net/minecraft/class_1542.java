// Stand-in for the game's item entity: an item stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.EMPTY;

    public class_1542(class_1299<? extends class_1542> type, class_1937 level) {
        super(type, level);
    }

    public class_1542(class_1937 level, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, level);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    @Override
    public class_2561 method_5477() { return stack.method_7964(); }

    /** Any damage destroys a plain item entity. */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // The game's item entity has 5 health; this stub has none.
        if (method_31481()) return false;
        method_31472();
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (tickCount >= 6000) method_31472();
    }
}
