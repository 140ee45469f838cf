// Stand-in for the game's entity type: factory and size; the game's own types are registered here.
package net.minecraft;

/**
 * Types keep only a factory and a size and register under their id; the builder drops category and
 * tracking settings.
 */
public class class_1299<T extends class_1297> {
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 level);
    }

    public static final class_1299<class_1538> field_6112 = register("lightning_bolt",
            class_1300.method_5903(class_1538::new, class_1311.field_17715).method_17687(0f, 0f));
    public static final class_1299<class_1308> ZOMBIE = register("zombie",
            class_1300.method_5903(class_1308::new, class_1311.MONSTER).method_17687(0.6f, 1.95f));
    public static final class_1299<class_3222> PLAYER = register("player",
            class_1300.<class_3222>method_5903(null, class_1311.field_17715).method_17687(0.6f, 1.8f));
    public static final class_1299<class_1542> ITEM = register("item",
            class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1540> FALLING_BLOCK = register("falling_block",
            class_1300.method_5903(class_1540::new, class_1311.field_17715).method_17687(0.98f, 0.98f));
    public static final class_1299<class_1674> FIREBALL = register("fireball",
            class_1300.<class_1674>method_5903(class_1674::new, class_1311.field_17715).method_17687(1f, 1f));

    private final class_4049<T> factory;
    private final float width, height;
    private final class_5321<class_1299<?>> key;

    private class_1299(class_1300<T> b, class_5321<class_1299<?>> key) {
        this.factory = b.factory;
        this.width = b.width;
        this.height = b.height;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7923.field_41177.method_46765(), class_2960.method_60656(name));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    /** A new entity of this type in the level, or null when the type cannot be made that way. */
    public T method_5883(class_1937 level, class_3730 reason) {
        return factory == null ? null : factory.create(this, level);
    }

    public float width() { return width; }
    public float height() { return height; }

    /** The plain display name, from the last part of the id ("lightning_bolt" -> "Lightning Bolt"). */
    public String name() {
        // The game's name is a translation text; this spells English out of the id.
        StringBuilder sb = new StringBuilder();
        for (String part : key.method_29177().path().split("_")) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }

    @Override
    public String toString() { return key.method_29177().toString(); }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * Category is ignored; the game's builder keeps it.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 category) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Ignores the range; the game's builder stores it.
         */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        /**
         * Ignores the interval; the game's builder stores it.
         */
        public class_1300<T> method_27300(int interval) {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(this, key);
        }
    }
}
