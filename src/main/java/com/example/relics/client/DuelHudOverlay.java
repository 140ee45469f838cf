/*
 * Draws a duel countdown at half the screen width, 10 units from the top, only while a duel is
 * active. Both values live in static fields that setTimer overwrites. The HUD callback added once
 * by register reads them on every render, so the shown time changes only when setTimer is called
 * again.
 */
package com.example.relics.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class DuelHudOverlay {
    private static int secondsRemaining = 0;
    private static boolean active = false;

    /**
     * Overwrites both fields at once; passing false hides the timer whatever the seconds value is.
     */
    public static void setTimer(int seconds, boolean isActive) {
        secondsRemaining = seconds;
        active = isActive;
    }

    public static void register() {
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            if (!active) return;

            class_310 mc = class_310.method_1551();
            int screenWidth = mc.method_22683().method_4486();

            // Splits whole seconds into m:ss: 95 gives 1 and 35, shown as "1:35", and 0 shows
            // "0:00".
            int minutes = secondsRemaining / 60;
            int seconds = secondsRemaining % 60;
            String timerText = String.format("⚔ %d:%02d", minutes, seconds);

            // Color: white normally, red at 30 seconds or less
            int color = secondsRemaining <= 30 ? 0xFFFF4444 : 0xFFFFFFFF;

            graphics.method_25300(mc.field_1772, timerText, screenWidth / 2, 10, color);
        });
    }
}
