// Stand-in for the game's NBT list tag.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override
    public class_2520 get(int i) { return items.get(i); }

    @Override
    public int size() { return items.size(); }

    @Override
    public class_2520 set(int i, class_2520 tag) { return items.set(i, tag); }

    @Override
    public void add(int i, class_2520 tag) { items.add(i, tag); }

    /** The compound at index i, empty when out of range or not a compound. */
    public Optional<class_2487> method_10602(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof class_2487 c ? Optional.of(c) : Optional.empty();
    }

    @Override
    public byte typeId() { return LIST; }

    @Override
    public void write(DataOutput out) throws IOException {
        // Here a type marker goes before each item after the count, while the game's list writes
        // one element type ahead of the count.
        out.writeInt(items.size());
        for (class_2520 t : items) {
            out.writeByte(t.typeId());
            t.write(out);
        }
    }
}
