// Stand-in for the game's lightning bolt: hurts and ignites living entities around it, unless it is only visual.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean visualOnly;
    private class_3222 cause;

    public class_1538(class_1299<? extends class_1538> type, class_1937 level) {
        super(type, level);
    }

    public void method_29498(boolean visualOnly) { this.visualOnly = visualOnly; }
    public boolean isVisualOnly() { return visualOnly; }

    /** The player credited with the strike. */
    public void method_6961(class_3222 cause) { this.cause = cause; }

    @Override
    protected double gravity() { return 0; }

    @Override
    public void method_5773() {
        tickCount++;
        // This stub places no fire blocks, unlike the game's lightning, which can set blocks
        // around the strike alight.
        if (tickCount == 1 && !visualOnly && method_73183() instanceof class_3218 level) {
            class_238 area = new class_238(method_23317() - 3, method_23318() - 3, method_23321() - 3,
                    method_23317() + 3, method_23318() + 6, method_23321() + 3);
            for (class_1309 entity : level.method_18467(class_1309.class, area)) {
                entity.method_5639(8f);
                entity.method_64397(level, method_48923().lightning(this, cause), 5.0f);
            }
        }
        if (tickCount >= 3) method_31472();
    }
}
