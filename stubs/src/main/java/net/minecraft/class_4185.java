// Stand-in for the game's button: a labelled rectangle that runs its action when clicked.
package net.minecraft;

public class class_4185 {
    @FunctionalInterface
    public interface OnPress {
        void onPress(class_4185 button);
    }

    private class_2561 message;
    private final OnPress onPress;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    private class_4185(class_2561 message, OnPress onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Builder method_46430(class_2561 message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * Only the bounds are checked; the game's widget also needs the button to be active and
     * visible, and this stub has neither flag, so a click always lands.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void press() {
        onPress.onPress(this);
    }

    /** Draws the button face (lighter under the mouse) and its centred label. */
    public void render(class_332 graphics, class_327 font, int mouseX, int mouseY) {
        // A flat colour fill replaces the game's textured button sprites.
        graphics.method_25294(x, y, x + width, y + height, isMouseOver(mouseX, mouseY) ? 0xFF808080 : 0xFF555555);
        if (!message.getString().isEmpty()) {
            graphics.method_27534(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
        }
    }

    public static final class Builder {
        private final class_2561 message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(class_2561 message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder method_46437(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
