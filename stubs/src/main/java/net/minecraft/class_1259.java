// Stand-in for the game's boss bar: a name, a progress from 0 to 1, a colour and a style.
package net.minecraft;

public abstract class class_1259 {
    public enum class_1260 { PINK, field_5780, field_5784, field_5785, YELLOW, PURPLE, field_5786 }
    public enum class_1261 { field_5795, NOTCHED_6, NOTCHED_10 }

    protected class_2561 name;
    protected float progress = 1.0f;
    protected class_1260 color;
    protected class_1261 style;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public void method_5408(float progress) { this.progress = Math.max(0f, Math.min(1f, progress)); }
    public float getProgress() { return progress; }
    public class_2561 getName() { return name; }
}
