// Stand-in for the game's text formatting codes: colours (with their RGB) and styles.
package net.minecraft;

public enum class_124 {
    field_1063('8', 0x555555),   // dark gray
    field_1078('9', 0x5555FF),   // blue
    field_1060('a', 0x55FF55),   // green
    field_1075('b', 0x55FFFF),   // aqua
    field_1061('c', 0xFF5555),   // red
    field_1054('e', 0xFFFF55),   // yellow
    field_1068('f', 0xFFFFFF),   // white
    field_1065('6', 0xFFAA00),   // gold
    field_1080('7', 0xAAAAAA),   // gray
    field_1067('l', null),       // bold
    field_1056('o', null);       // italic

    public final char code;
    /** The colour's RGB, or null for a style code. */
    public final Integer rgb;

    class_124(char code, Integer rgb) {
        this.code = code;
        this.rgb = rgb;
    }

    public boolean isColor() { return rgb != null; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
