/*
 * Shows a duel result banner in the middle of the HUD. show sets the winner, the draw flag and a
 * countdown. The callback added by register draws two lines and lowers the countdown once per
 * render, fading out near the end. Calling show again restarts the countdown with the new text.
 */
package com.example.relics.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class DuelVictoryOverlay {
    private static String winnerName = "";
    private static boolean isDraw = false;
    private static int displayTicks = 0;
    /**
     * Number of render callbacks the banner lasts; the last 40 of them fade out.
     */
    private static final int DISPLAY_DURATION = 160;

    public static void show(String winner, boolean draw) {
        winnerName = winner;
        isDraw = draw;
        displayTicks = DISPLAY_DURATION;
    }

    public static void register() {
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            if (displayTicks <= 0) return;
            displayTicks--;

            class_310 mc = class_310.method_1551();
            int screenWidth  = mc.method_22683().method_4486();
            int screenHeight = mc.method_22683().method_4502();

            // Alpha falls linearly over the last 40 steps: at displayTicks 20 it is 0.5, so the
            // top byte becomes (int)127.5 = 127.
            float alpha = displayTicks < 40 ? displayTicks / 40f : 1.0f;
            int alphaMask = (int)(alpha * 255) << 24;

            if (isDraw) {
                String line1 = "⚔ DRAW ⚔";
                graphics.method_25300(mc.field_1772, line1, screenWidth / 2, screenHeight / 2 - 20, 0x00FFDD44 | alphaMask);
                graphics.method_25300(mc.field_1772, "The duel has ended in a draw!", screenWidth / 2, screenHeight / 2, 0x00FFFFFF | alphaMask);
            } else {
                // An empty winnerName still draws, leaving only the surrounding text.
                String line1 = "⚔ " + winnerName + " HAS WON! ⚔";
                graphics.method_25300(mc.field_1772, line1, screenWidth / 2, screenHeight / 2 - 20, 0x00FFDD44 | alphaMask);
                graphics.method_25300(mc.field_1772, "Victory!", screenWidth / 2, screenHeight / 2, 0x00FFFFFF | alphaMask);
            }
        });
    }
}
