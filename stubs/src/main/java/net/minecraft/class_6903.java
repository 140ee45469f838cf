// Stand-in for the game's registry-aware format operations: a format's ops (registries need no lookup here).
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public final class class_6903<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    public class_6903(DynamicOps<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T fromJava(Object plain) { return delegate.fromJava(plain); }

    @Override
    public Object toJava(T value) { return delegate.toJava(value); }
}
