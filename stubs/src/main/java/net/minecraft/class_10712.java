// Stand-in for the game's tooltip display component: whether the tooltip is hidden.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_10712(boolean hideTooltip) {
    public static final class_10712 DEFAULT = new class_10712(false);
    /**
     * A bare boolean here, whereas the game's codec is an object that also lists hidden
     * components.
     */
    public static final Codec<class_10712> CODEC = Codec.BOOL.xmap(class_10712::new, class_10712::hideTooltip);
}
