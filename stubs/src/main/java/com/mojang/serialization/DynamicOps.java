// Stand-in for the serialization library's format operations: converts between a format's values
// and a plain tree of Java values (Integer, Long, Float, Double, Byte, Boolean, String, List, Map).
package com.mojang.serialization;

public interface DynamicOps<T> {
    /** Turns a plain value tree into this format's value. */
    T fromJava(Object plain);

    /** Turns this format's value into a plain value tree. */
    Object toJava(T value);
}
