// Stand-in for the game's item stack: item, count, and data components (item defaults plus the stack's changes).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class class_1799 {
    /** The empty stack; changing it does nothing. */
    public static final class_1799 EMPTY = new class_1799(class_1802.AIR, 0);

    private final class_1792 item;
    private int count;
    /** Components changed on this stack: a value, or Optional.empty() where a default was removed. */
    private final Map<class_9331<?>, Optional<?>> patch = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item == null ? class_1802.AIR : item;
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public boolean method_7960() { return this == EMPTY || item == class_1802.AIR || count <= 0; }

    public void setCount(int count) {
        if (this != EMPTY) this.count = count;
    }

    /** Takes amount off the count. */
    public void method_7934(int amount) { setCount(count - amount); }

    public void grow(int amount) { setCount(count + amount); }

    public int getMaxCount() { return method_58695(class_9334.MAX_STACK_SIZE, 1); }

    public class_1799 method_7972() { return copyWithCount(count); }

    public class_1799 copyWithCount(int newCount) {
        if (method_7960()) return EMPTY;
        class_1799 copy = new class_1799(item, newCount);
        copy.patch.putAll(patch);
        return copy;
    }

    /** The component's value, or null when the stack does not have it. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        Optional<?> changed = patch.get(type);
        if (changed != null) return (T) changed.orElse(null);
        return (T) item.components().get(type);
    }

    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    /** Sets the component on this stack (null removes it); returns the previous value. */
    public <T> T method_57379(class_9331<T> type, T value) {
        T old = method_57824(type);
        if (this == EMPTY) return old;
        if (Objects.equals(value, item.components().get(type))) patch.remove(type);
        else patch.put(type, Optional.ofNullable(value));
        return old;
    }

    /** All components this stack has, defaults first. */
    public Map<class_9331<?>, Object> components() {
        Map<class_9331<?>, Object> all = new LinkedHashMap<>(item.components());
        patch.forEach((type, value) -> {
            if (value.isPresent()) all.put(type, value.get());
            else all.remove(type);
        });
        return all;
    }

    /** The name shown: the custom name if set, else the item's name. */
    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : item.method_7864(this);
    }

    /** The tooltip lines: name, the item's lines, the id when advanced, then the tooltip event's listeners. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        if (method_7960()) return lines;
        class_10712 display = method_58695(class_9334.TOOLTIP_DISPLAY, class_10712.DEFAULT);
        if (display.hideTooltip()) return lines;
        lines.add(method_7964());
        // The game also adds component lines here, such as enchantments, lore and attribute
        // modifiers; this stub adds none.
        item.method_67187(this, context, display, lines::add, type);
        // The game's advanced tooltip also shows durability and the number of components after the
        // id.
        if (type.isAdvanced()) lines.add(class_2561.method_43470(item.id().toString()).method_27692(class_124.field_1063));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }

    /** Whether both stacks hold the same item. */
    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909(); }

    /** Whether both stacks hold the same item with the same components (so they can merge). */
    public static boolean sameItemSameComponents(class_1799 a, class_1799 b) {
        return method_7984(a, b) && a.components().equals(b.components());
    }

    @Override
    public String toString() {
        if (method_7960()) return "empty";
        StringBuilder sb = new StringBuilder().append(count).append(' ').append(item.id());
        if (!patch.isEmpty()) {
            List<String> parts = new ArrayList<>();
            patch.forEach((type, value) -> parts.add(value.isPresent() ? type + "=" + show(value.get()) : "!" + type));
            sb.append(' ').append(parts);
        }
        return sb.toString();
    }

    private static String show(Object value) {
        return value instanceof class_2561 text ? '"' + text.getString() + '"' : String.valueOf(value);
    }

    /** Saves id, count and the stack's changed components (removed ones as "!id"). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<class_1799> field_24671 = Codec.of(stack -> {
        if (stack.method_7960()) throw new IllegalArgumentException("Empty stack cannot be saved");
        Map<String, Object> m = Codec.newMap();
        m.put("id", stack.item.id().toString());
        m.put("count", stack.count);
        Map<String, Object> comps = Codec.newMap();
        stack.patch.forEach((type, value) -> {
            if (type.codec() == null) return;
            if (value.isPresent()) comps.put(type.toString(), ((Codec) type.codec()).write(value.get()));
            else comps.put("!" + type, true);
        });
        if (!comps.isEmpty()) m.put("components", comps);
        return m;
    }, plain -> {
        Map<String, Object> m = Codec.asMap(plain);
        class_2960 id = class_2960.method_60654(Codec.STRING.read(m.get("id")));
        class_1792 item = class_7923.field_41178.get(id);
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        class_1799 stack = new class_1799(item, Codec.INT.read(m.get("count")));
        if (m.get("components") != null) {
            Codec.asMap(m.get("components")).forEach((key, value) -> {
                boolean removed = key.startsWith("!");
                class_9331 type = class_7923.field_49658.get(class_2960.method_60654(removed ? key.substring(1) : key));
                if (type == null) throw new IllegalArgumentException("Unknown component " + key);
                stack.patch.put(type, removed ? Optional.empty() : Optional.of(type.codec().read(value)));
            });
        }
        return stack;
    });
}
