// Stand-in for the game's item render state: the stack and pose an item model resolver chose to draw.
package net.minecraft;

public class class_10444 {
    class_1799 stack = class_1799.EMPTY;
    class_811 context;

    public void method_65605() {
        stack = class_1799.EMPTY;
        context = null;
    }

    public boolean method_65606() {
        return stack.method_7960();
    }

    /** Submits the item to the collector at the pose's current transform. */
    public void method_65604(class_4587 poseStack, class_11659 collector, int light, int overlay, int seed) {
        // Light, overlay and seed are dropped in this stub; the game's item render state passes
        // light and overlay on when it draws.
        collector.submitItem(poseStack, stack, context);
    }
}
