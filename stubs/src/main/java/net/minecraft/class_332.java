// Stand-in for the game's GUI draw context: records each fill, outline, text, item and tooltip by printing it.
package net.minecraft;

import java.util.List;

import net.fabricmc.loader.impl.launch.Console;

import org.jspecify.annotations.Nullable;

public class class_332 {
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Console.print(String.format("draw fill %d,%d to %d,%d color %08x", x1, y1, x2, y2, color));
    }

    public void method_73198(int x, int y, int w, int h, int color) {
        Console.print(String.format("draw outline %d,%d size %dx%d color %08x", x, y, w, h, color));
    }

    public void method_25303(class_327 font, String text, int x, int y, int color) {
        Console.print(String.format("draw text '%s' at %d,%d color %08x", text, x, y, color));
    }

    /** Draws text centred on x. */
    public void method_25300(class_327 font, String text, int x, int y, int color) {
        method_25303(font, text, x - font.method_1727(text) / 2, y, color);
    }

    /** Draws a text component centred on x; its own colours are listed when it has any. */
    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        class_5481 seq = text.method_30937();
        StringBuilder colors = new StringBuilder();
        for (class_5481.Run run : seq.runs()) {
            if (run.style().color() != null) colors.append(String.format(" %06x", run.style().color()));
        }
        Console.print(String.format("draw text '%s' at %d,%d color %08x%s", seq.getString(),
                x - font.method_30880(seq) / 2, y, color, colors.length() > 0 ? " [colours" + colors + "]" : ""));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        Console.print(String.format("draw item %s '%s' x%d at %d,%d", class_7923.field_41178.getId(stack.method_7909()),
                stack.method_7964().getString(), stack.method_7947(), x, y));
    }

    /** Draws a tooltip beside the mouse, moved left or up to stay inside the screen. */
    public void method_51435(class_327 font, List<class_5684> lines, int mouseX, int mouseY, class_8001 positioner,
                             @Nullable class_2960 background) {
        if (lines.isEmpty()) return;
        int w = 0;
        for (class_5684 line : lines) w = Math.max(w, font.method_30880(line.text));
        int h = lines.size() == 1 ? 8 : 10 + (lines.size() - 1) * 10;
        // The positioner and background are ignored; the game places the tooltip through the
        // positioner.
        int x = mouseX + 12;
        int y = mouseY - 12;
        if (x + w + 4 > width) x = Math.max(4, mouseX - 16 - w);
        if (y + h + 3 > height) y = height - h - 3;
        y = Math.max(4, y);
        Console.print(String.format("draw tooltip at %d,%d size %dx%d:", x, y, w, h));
        for (class_5684 line : lines) Console.print("  " + line.text.getString());
    }
}
