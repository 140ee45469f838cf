// Stand-in for the game's block entity: extra data kept at one block position.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 state;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.state = state;
    }

    public class_2591<?> method_11017() { return type; }
    public class_2591<?> getType() { return type; }
    public class_1937 method_10997() { return field_11863; }
    public void setLevel(class_1937 level) { this.field_11863 = level; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 getState() { return state; }
    public boolean isRemoved() { return removed; }
    public void markRemoved() { removed = true; }

    /** Marks the data as changed; nothing is saved to disk. */
    public void method_5431() {}

    /** The data sent to clients with the update packet; subclasses add their own fields. */
    public class_2487 method_16887(class_7225.class_7874 provider) { return new class_2487(); }

    /** The update packet for clients; none unless the subclass makes one. */
    public class_2596 method_38235() { return null; }

    protected void method_11007(class_11372 output) {}

    protected void method_11014(class_11368 input) {}

    /** Loads the block entity's data from a tag. */
    public void loadData(class_2487 tag) { method_11014(new class_11368(tag)); }
}
