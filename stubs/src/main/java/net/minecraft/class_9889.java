// Stand-in for the game's enchantable component: the item's enchantability value.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_9889(int value) {
    public static final Codec<class_9889> CODEC = Codec.INT.xmap(class_9889::new, class_9889::value);
}
