// Stand-in for the game's attribute modifiers component: modifiers an item gives while in a slot.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public record class_9285(List<Entry> modifiers) {
    public record Entry(class_5134 attribute, class_1322 modifier, class_9274 slot) {}

    public static Builder method_57480() { return new Builder(); }

    /** The attribute's value with this component's modifiers for slot applied to base. */
    public double apply(class_5134 attribute, double base, class_9274 slot) {
        double value = base;
        for (Entry e : modifiers) {
            // Only field_6328 modifiers are summed in this stub; the game's component also applies
            // its two multiplying operations, which are ignored here.
            if (e.attribute == attribute && e.slot == slot && e.modifier.operation() == class_1322.class_1323.field_6328) value += e.modifier.amount();
        }
        return value;
    }

    public static final class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder method_57487(class_5134 attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public class_9285 method_57486() { return new class_9285(List.copyOf(entries)); }
    }

    private static final Codec<Entry> ENTRY_CODEC = Codec.of(e -> {
        Map<String, Object> m = Codec.newMap();
        m.put("type", e.attribute.id.toString());
        m.put("id", e.modifier.id().toString());
        m.put("amount", e.modifier.amount());
        m.put("operation", e.modifier.operation().name());
        m.put("slot", e.slot.name());
        return m;
    }, o -> {
        Map<String, Object> m = Codec.asMap(o);
        return new Entry(class_5134.byId(class_2960.method_60654((String) m.get("type"))),
                new class_1322(class_2960.method_60654((String) m.get("id")), Codec.DOUBLE.read(m.get("amount")),
                        class_1322.class_1323.valueOf((String) m.get("operation"))),
                class_9274.valueOf((String) m.get("slot")));
    });

    public static final Codec<class_9285> CODEC = ENTRY_CODEC.listOf().xmap(class_9285::new, class_9285::modifiers);
}
