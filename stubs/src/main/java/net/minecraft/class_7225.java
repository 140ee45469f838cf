// Stand-in for the game's registry lookup; only its lookup provider is used.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public interface class_7225 {
    /** A provider of registry lookups; it makes the registry-aware ops used by codecs. */
    interface class_7874 {
        /** The provider over the built-in registries. */
        class_7874 BUILT_IN = new class_7874() {};

        default <T> class_6903<T> method_57093(DynamicOps<T> ops) {
            return new class_6903<>(ops);
        }
    }
}
