// Stand-in for the game's common block behaviour and the block settings builder.
package net.minecraft;

public abstract class class_4970 {
    public static class class_2251 {
        boolean air;
        class_5321<class_2248> key;

        public static class_2251 method_9637() { return new class_2251(); }

        /**
         * Ignored here; the game keeps hardness and resistance.
         */
        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        public class_2251 method_29292() {
            return this;
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.key = key;
            return this;
        }

        /** Marks the block as empty space (no collision, replaced freely). */
        public class_2251 air() {
            this.air = true;
            return this;
        }
    }

    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    /** A right-click on the block with no item action taking it; plain blocks do nothing. */
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }
}
