// Stand-in for the serialization library's format operations: a format's values to and from plain Java values.
package com.mojang.serialization;

/** Plain values: Integer, Long, Float, Double, Byte, Boolean, String, List and Map with String keys. */
public interface DynamicOps<T> {
    /** Turns a plain value tree into this format's value. */
    T fromJava(Object plain);

    /** Turns this format's value into a plain value tree. */
    Object toJava(T value);
}
