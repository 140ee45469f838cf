// Stand-in for the game's text style: colour (RGB), bold, italic and a click event; unset parts are null.
package net.minecraft;

public record class_2583(Integer color, Boolean bold, Boolean italic, class_2558 clickEvent) {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null);

    public class_2583 method_10977(class_124 formatting) {
        return formatting.isColor() ? method_36139(formatting.rgb) : method_27706(formatting);
    }

    public class_2583 method_36139(int rgb) { return new class_2583(rgb & 0xFFFFFF, bold, italic, clickEvent); }

    public class_2583 method_10982(Boolean bold) { return new class_2583(color, bold, italic, clickEvent); }

    public class_2583 method_10978(Boolean italic) { return new class_2583(color, bold, italic, clickEvent); }

    public class_2583 method_10958(class_2558 clickEvent) { return new class_2583(color, bold, italic, clickEvent); }

    /** Applies a formatting code: a colour, bold or italic. */
    public class_2583 method_27706(class_124 f) {
        if (f.isColor()) return method_36139(f.rgb);
        return switch (f) {
            case field_1067 -> method_10982(true);
            case field_1056 -> method_10978(true);
            // Any other code empties the style here; in the game only reset does, and the others
            // set their own flag.
            default -> field_24360;
        };
    }

    /** This style with its unset parts taken from parent. */
    public class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, clickEvent != null ? clickEvent : parent.clickEvent);
    }

    public boolean isBold() { return Boolean.TRUE.equals(bold); }
}
