// Stand-in for the game's client tooltip component: one line of a drawn tooltip.
package net.minecraft;

public final class class_5684 {
    public final class_5481 text;

    private class_5684(class_5481 text) {
        this.text = text;
    }

    public static class_5684 method_32662(class_5481 text) {
        return new class_5684(text);
    }
}
