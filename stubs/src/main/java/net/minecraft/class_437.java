// Stand-in for the game's screen: a titled GUI page with buttons, opened on the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 title;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Called when the screen is opened: takes the client's size and font, then builds the widgets. */
    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    /** Draws the widgets. */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons) button.render(graphics, field_22793, mouseX, mouseY);
    }

    /** Whether the game pauses while this screen is open. */
    public boolean method_25421() {
        return true;
    }

    /** Whether Escape closes this screen. */
    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** A click goes to the topmost button under the mouse; true when one took it. */
    public boolean mouseClicked(double mouseX, double mouseY) {
        // Buttons are tried last-added first and no click sound plays; the game tries children in
        // added order and plays one.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            class_4185 button = buttons.get(i);
            if (button.isMouseOver(mouseX, mouseY)) {
                button.press();
                return true;
            }
        }
        return false;
    }

    /** A key press on the open screen: Escape closes it when the screen allows. */
    public boolean keyPressed(int key) {
        if (key == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }
}
