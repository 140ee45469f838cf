// Stand-in for the game's render submit collector: records what a renderer submits by printing it.
package net.minecraft;

import net.fabricmc.loader.impl.launch.Console;

/**
 * Prints each submitted text or item instead of queueing it to draw, unlike the game.
 */
public class class_11659 {
    public void method_73478(class_4587 poseStack, float x, float y, class_5481 text, boolean seeThrough,
                             class_327.class_6415 mode, int light, int color, int background, int outline) {
        Console.print(String.format("submit text '%s' at %s scale %.2f color %08x", text.getString(),
                where(poseStack.apply(x, y, 0)), poseStack.scale(), color));
    }

    public void submitItem(class_4587 poseStack, class_1799 stack, class_811 context) {
        Console.print(String.format("submit item %s '%s' x%d at %s scale %.2f", class_7923.field_41178.getId(stack.method_7909()),
                stack.method_7964().getString(), stack.method_7947(), where(poseStack.apply(0, 0, 0)), poseStack.scale()));
    }

    private static String where(double[] p) {
        return String.format("%.2f %.2f %.2f", p[0], p[1], p[2]);
    }
}
