// Stand-in for the game's boss bar: a name and a progress from 0 to 1.
package net.minecraft;

public abstract class class_1259 {
    public enum class_1260 { field_5780, field_5784, field_5785, field_5786 }
    public enum class_1261 { field_5795 }

    protected class_2561 name;
    protected float progress = 1.0f;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        // Colour and style are dropped in this stub; the game's boss bar keeps both.
        this.name = name;
    }

    public void method_5408(float progress) { this.progress = Math.max(0f, Math.min(1f, progress)); }
    public float getProgress() { return progress; }
    public class_2561 getName() { return name; }
}
