// Stand-in for the game's registry-aware format operations: a format's ops plus a registry lookup.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public final class class_6903<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final class_7225.class_7874 lookup;

    public class_6903(DynamicOps<T> delegate, class_7225.class_7874 lookup) {
        this.delegate = delegate;
        this.lookup = lookup;
    }

    @Override
    public T fromJava(Object plain) { return delegate.fromJava(plain); }

    @Override
    public Object toJava(T value) { return delegate.toJava(value); }
}
