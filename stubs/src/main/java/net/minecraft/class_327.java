// Stand-in for the game's font: text widths from per-character advances, and the line height.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    /** Width in GUI pixels of plain text. */
    public int method_1727(String text) {
        int width = 0;
        // Section-sign formatting codes count as characters here; the game skips them.
        for (int i = 0; i < text.length(); i++) width += advance(text.charAt(i));
        return width;
    }

    /** Width in GUI pixels of styled text; bold characters are one pixel wider. */
    public int method_30880(class_5481 text) {
        int width = 0;
        for (class_5481.Run run : text.runs()) {
            width += method_1727(run.text()) + (run.style().isBold() ? run.text().length() : 0);
        }
        return width;
    }

    private static int advance(char c) {
        if ("!',.:;i|".indexOf(c) >= 0) return 2;
        if ("`l".indexOf(c) >= 0) return 3;
        if (" It[]".indexOf(c) >= 0) return 4;
        if ("\"()*<>fk{}".indexOf(c) >= 0) return 5;
        return 6;
    }

    /** How text is drawn in the world. */
    public enum class_6415 {
        field_33994
    }
}
