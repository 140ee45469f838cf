// Stand-in for the game's NBT tag: the common type of compound, list and scalar tags.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    /** The one-byte type marker used by the stand-in's binary file format (see class_2507). */
    byte typeId();

    /** Writes the payload (without the type marker). */
    void write(DataOutput out) throws IOException;

    /**
     * These markers are characters, not the game's numeric NBT type ids (byte 1, int 3, string 8,
     * list 9, compound 10), and this stub has no short, array or end tags.
     */
    byte BYTE = 'b', INT = 'i', LONG = 'l', FLOAT = 'f', DOUBLE = 'd', STRING = 's', LIST = '[', COMPOUND = '{';

    record ByteTag(byte value) implements class_2520 {
        public byte typeId() { return BYTE; }
        public void write(DataOutput out) throws IOException { out.writeByte(value); }
        public String toString() { return value + "b"; }
    }

    record IntTag(int value) implements class_2520 {
        public byte typeId() { return INT; }
        public void write(DataOutput out) throws IOException { out.writeInt(value); }
        public String toString() { return Integer.toString(value); }
    }

    record LongTag(long value) implements class_2520 {
        public byte typeId() { return LONG; }
        public void write(DataOutput out) throws IOException { out.writeLong(value); }
        public String toString() { return value + "L"; }
    }

    record FloatTag(float value) implements class_2520 {
        public byte typeId() { return FLOAT; }
        public void write(DataOutput out) throws IOException { out.writeFloat(value); }
        public String toString() { return value + "f"; }
    }

    record DoubleTag(double value) implements class_2520 {
        public byte typeId() { return DOUBLE; }
        public void write(DataOutput out) throws IOException { out.writeDouble(value); }
        public String toString() { return value + "d"; }
    }

    record StringTag(String value) implements class_2520 {
        public byte typeId() { return STRING; }
        public void write(DataOutput out) throws IOException { out.writeUTF(value); }
        public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
    }

    /** Reads a payload of the given type; sizes are counted against the accounter. */
    static class_2520 read(byte type, DataInput in, class_2505 sizes, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tree too deep");
        switch (type) {
            // Only raw payload bytes are counted; the game's reader also charges each tag a fixed
            // overhead for its in-memory object, so the same quota lets more data through in this
            // stub.
            case BYTE: sizes.account(1); return new ByteTag(in.readByte());
            case INT: sizes.account(4); return new IntTag(in.readInt());
            case LONG: sizes.account(8); return new LongTag(in.readLong());
            case FLOAT: sizes.account(4); return new FloatTag(in.readFloat());
            case DOUBLE: sizes.account(8); return new DoubleTag(in.readDouble());
            case STRING: {
                String s = in.readUTF();
                sizes.account(2 + 2L * s.length());
                return new StringTag(s);
            }
            case LIST: {
                int n = in.readInt();
                sizes.account(4);
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(read(in.readByte(), in, sizes, depth + 1));
                return list;
            }
            case COMPOUND: {
                class_2487 tag = new class_2487();
                int n = in.readInt();
                sizes.account(4);
                for (int i = 0; i < n; i++) {
                    String key = in.readUTF();
                    sizes.account(2 + 2L * key.length());
                    tag.method_10566(key, read(in.readByte(), in, sizes, depth + 1));
                }
                return tag;
            }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
