// Stand-in for the game's data component type: a kind of value stored on item stacks, with the codec that saves it.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> Builder<T> method_57873() { return new Builder<>(); }

    /** The codec values are saved with; null for a type that is not saved. */
    public Codec<T> codec() { return codec; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_49658.getId(this);
        return id != null ? id.toString() : "unregistered component";
    }

    public static final class Builder<T> {
        private Codec<T> codec;

        public Builder<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public class_9331<T> method_57880() { return new class_9331<>(codec); }
    }
}
