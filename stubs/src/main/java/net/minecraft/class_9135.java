// Stand-in for the game's basic stream codecs: int, boolean, string and double.
package net.minecraft;

public final class class_9135 {
    /** A 4-byte int. */
    public static final class_9139<class_2540, Integer> field_49675 = new class_9139<>() {
        public Integer decode(class_2540 buf) { return buf.readInt(); }
        public void encode(class_2540 buf, Integer value) { buf.writeInt(value); }
    };

    public static final class_9139<class_2540, Boolean> field_48547 = new class_9139<>() {
        public Boolean decode(class_2540 buf) { return buf.readBoolean(); }
        public void encode(class_2540 buf, Boolean value) { buf.method_52964(value); }
    };

    /** A UTF-8 string. */
    public static final class_9139<class_2540, String> field_48554 = new class_9139<>() {
        public String decode(class_2540 buf) { return buf.readString(); }
        public void encode(class_2540 buf, String value) { buf.writeString(value); }
    };

    public static final class_9139<class_2540, Double> field_48553 = new class_9139<>() {
        public Double decode(class_2540 buf) { return buf.readDouble(); }
        public void encode(class_2540 buf, Double value) { buf.method_52940(value); }
    };
}
