// Stand-in for the loader API's creative tab events: listeners add items to a tab's entries.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5321;
import net.minecraft.class_7706;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_7706>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    /** The entries of a tab being built. */
    public static final class Entries {
        private final List<class_1799> stacks = new ArrayList<>();

        public void method_45421(class_1792 item) { stacks.add(new class_1799(item)); }

        public List<class_1799> stacks() { return stacks; }
    }

    public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_7706> tab) {
        return EVENTS.computeIfAbsent(tab, k -> Event.create(ModifyEntries.class, listeners -> entries -> {
            for (ModifyEntries l : listeners) l.modifyEntries(entries);
        }));
    }

    /** Builds the tab's entries by running its listeners. */
    public static List<class_1799> entries(class_5321<class_7706> tab) {
        Entries entries = new Entries();
        modifyEntriesEvent(tab).invoker().modifyEntries(entries);
        return entries.stacks();
    }
}
