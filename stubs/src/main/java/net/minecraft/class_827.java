// Stand-in for the game's block entity renderer: make a state, extract the block entity into it, submit what to draw.
package net.minecraft;

import org.jspecify.annotations.Nullable;

public interface class_827<T extends class_2586, S extends class_11954> {
    /** View distance in blocks. */
    default int method_33893() {
        return 64;
    }

    S method_74335();

    default void method_74331(T blockEntity, S state, float partialTick, class_243 cameraPos,
                              class_11683.@Nullable class_11792 crumbling) {
        state.pos = blockEntity.method_11016();
        state.type = blockEntity.getType();
    }

    void method_3569(S state, class_4587 poseStack, class_11659 collector, class_12075 cameraState);
}
