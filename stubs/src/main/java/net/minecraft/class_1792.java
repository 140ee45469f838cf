// Stand-in for the game's item: settings (key, default components), name, tooltip lines and use.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1792 {
    private final class_5321<class_1792> key;
    private final Map<class_9331<?>, Object> components;
    private final boolean blockTranslationKey;

    public class_1792(class_1793 settings) {
        this.key = settings.key;
        this.components = Collections.unmodifiableMap(new LinkedHashMap<>(settings.components));
        this.blockTranslationKey = settings.blockTranslationKey;
    }

    /** The item's identifier: from its settings' key, else from the item registry. */
    public class_2960 id() {
        if (key != null) return key.method_29177();
        class_2960 id = class_7923.field_41178.getId(this);
        return id != null ? id : class_2960.method_60656("unregistered");
    }

    /** The components every stack of this item has unless the stack changes them. */
    public Map<class_9331<?>, Object> components() { return components; }

    public String translationKey() { return id().toTranslationKey(blockTranslationKey ? "block" : "item"); }

    /** The item's name, from the language files. */
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(translationKey()); }

    /** Adds the item's own tooltip lines (after the name). */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> lines, class_1836 type) {}

    /** Right-click in the air with this item in hand. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }

    @Override
    public String toString() { return id().toString(); }

    /** Item settings: registry key and default components. */
    public static class class_1793 {
        private class_5321<class_1792> key;
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();
        private boolean blockTranslationKey;

        public class_1793() {
            // In this stub only the stack size is a default; the game gives every item more
            // default components, such as rarity, lore and enchantments.
            components.put(class_9334.MAX_STACK_SIZE, 64);
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        /** Maximum stack size. */
        public class_1793 method_7889(int max) {
            return method_57349(class_9334.MAX_STACK_SIZE, max);
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_1793 method_57348(class_9285 modifiers) {
            return method_57349(class_9334.ATTRIBUTE_MODIFIERS, modifiers);
        }

        /** Names the item with the block's translation key ("block.ns.path"), as block items are. */
        public class_1793 method_63685() {
            blockTranslationKey = true;
            return this;
        }
    }

    /** What a tooltip is built in: the level (may be null). */
    public record class_9635(class_1937 level) {
        public static class_9635 method_59528(class_1937 level) { return new class_9635(level); }
    }
}
