// Stand-in for the game's block entity update packet: a block entity's position, type and update tag.
package net.minecraft;

public class class_2622 implements class_2596 {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 tag;

    public class_2622(class_2338 pos, class_2591<?> type, class_2487 tag) {
        this.pos = pos;
        this.type = type;
        this.tag = tag;
    }

    /** Builds the packet from the block entity's update tag. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        // Uses a fixed built-in provider here; the game passes the level's registries.
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(),
                blockEntity.method_16887(class_7225.class_7874.BUILT_IN));
    }

    public class_2338 pos() { return pos; }

    public class_2591<?> type() { return type; }

    public class_2487 method_11290() { return tag; }
}
