/*
 * Shows a panel where the player turns a relic's passives on or off, with one row for each passive
 * that the stack's level has unlocked. The constructor reads the three toggle flags from the stack
 * once. The setup method builds a button for each of the L1, L3 and L4 rows, and the draw method
 * paints the backdrop, an element-coloured title and the passive names at matching heights. A
 * press flips its local flag, relabels the button and calls sendTogglePacket, which writes the
 * value into the stack and sends it to the server.
 */
package com.example.relics.client;

import com.example.relics.ModComponents;
import com.example.relics.RelicSwordItem;
import com.example.relics.RelicTogglePacket;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class RelicToggleScreen extends class_437 {
    /**
     * Held by reference, so the component writes in sendTogglePacket change this same stack
     * object.
     */
    private final class_1799 relicStack;
    private final RelicSwordItem relic;
    /**
     * Local copies of the toggles, read once in the constructor; the buttons flip these and they
     * are not re-read from the stack afterwards.
     */
    private boolean l1Enabled;
    private boolean l3Enabled;
    private boolean l4Enabled;

    private static final int PANEL_WIDTH = 200;
    private static final int PANEL_HEIGHT = 160;
    private static final int BTN_WIDTH = 60;
    private static final int BTN_HEIGHT = 20;

    public RelicToggleScreen(class_1799 relicStack) {
        super(class_2561.method_43470("Relic Passives"));
        this.relicStack = relicStack;
        // Any other item type throws ClassCastException here; the key handler in RelicsmodClient
        // checks for RelicSwordItem before opening the screen.
        this.relic = (RelicSwordItem) relicStack.method_7909();
        this.l1Enabled = RelicSwordItem.isL1Enabled(relicStack);
        this.l3Enabled = RelicSwordItem.isL3Enabled(relicStack);
        this.l4Enabled = RelicSwordItem.isL4Enabled(relicStack);
    }

    @Override
    protected void method_25426() {
        // Centres the 200×160 panel using integer division; with field_22789 at 427, panelX = (427
        // - 200) / 2 = 113.
        int panelX = (field_22789 - PANEL_WIDTH) / 2;
        int panelY = (field_22790 - PANEL_HEIGHT) / 2;
        // The level decides which buttons exist: level 2 gives only the L1 button because there is
        // no L2 toggle, and level 0 or below gives none.
        int level = RelicSwordItem.getLevel(relicStack);

        // Each button is 10 px in from the panel's right edge: x = panelX + 200 - 60 - 10 = panelX
        // + 130.
        if (level >= 1) {
            method_37063(class_4185.method_46430(
                    class_2561.method_43470(l1Enabled ? "ON" : "OFF"),
                    btn -> {
                        // The flag is flipped first so the new label and the packet both carry the
                        // updated value.
                        l1Enabled = !l1Enabled;
                        btn.method_25355(class_2561.method_43470(l1Enabled ? "ON" : "OFF"));
                        sendTogglePacket("l1", l1Enabled);
                    }
            ).method_46433(panelX + PANEL_WIDTH - BTN_WIDTH - 10, panelY + 40)
             .method_46437(BTN_WIDTH, BTN_HEIGHT).method_46431());
        }

        if (level >= 3) {
            method_37063(class_4185.method_46430(
                    class_2561.method_43470(l3Enabled ? "ON" : "OFF"),
                    btn -> {
                        l3Enabled = !l3Enabled;
                        btn.method_25355(class_2561.method_43470(l3Enabled ? "ON" : "OFF"));
                        sendTogglePacket("l3", l3Enabled);
                    }
            ).method_46433(panelX + PANEL_WIDTH - BTN_WIDTH - 10, panelY + 75)
             .method_46437(BTN_WIDTH, BTN_HEIGHT).method_46431());
        }

        if (level >= 4) {
            method_37063(class_4185.method_46430(
                    class_2561.method_43470(l4Enabled ? "ON" : "OFF"),
                    btn -> {
                        l4Enabled = !l4Enabled;
                        btn.method_25355(class_2561.method_43470(l4Enabled ? "ON" : "OFF"));
                        sendTogglePacket("l4", l4Enabled);
                    }
            ).method_46433(panelX + PANEL_WIDTH - BTN_WIDTH - 10, panelY + 110)
             .method_46437(BTN_WIDTH, BTN_HEIGHT).method_46431());
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // The whole screen is darkened with half alpha (0x80) before the panel is drawn, so the
        // panel lands on top of it.
        graphics.method_25294(0, 0, field_22789, field_22790, 0x80000000);

        int panelX = (field_22789 - PANEL_WIDTH) / 2;
        int panelY = (field_22790 - PANEL_HEIGHT) / 2;

        graphics.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xC0000000);
        graphics.method_73198(panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, 0xFFFFFFFF);

        // A switch expression over an enum must cover every constant to compile, so adding an
        // Element means updating each switch in this file.
        int color = switch (relic.getElement()) {
            case FIRE  -> 0xFFFF4444;
            case WATER -> 0xFF4444FF;
            case EARTH -> 0xFF44FF44;
            case AIR   -> 0xFFFFFFFF;
        };
        String weapon = switch (relic.getElement()) {
            case FIRE  -> "Blade";
            case WATER -> "Trident";
            case EARTH -> "Hammer";
            case AIR   -> "Katana";
            default    -> throw new IllegalStateException("Unexpected value: " + relic.getElement());
        };
        // Builds the title from the constant name, for example FIRE becomes "F" + "ire" + " Blade"
        // = "Fire Blade".
        String name = relic.getElement().name().charAt(0) +
                relic.getElement().name().substring(1).toLowerCase() + " " + weapon;
        // Half the screen width equals the panel centre because the panel is centred: with width
        // 427, panelX + 100 = 213 = 427 / 2.
        graphics.method_25300(field_22793, name, field_22789 / 2, panelY + 12, color);

        // A divider one pixel high, inset 5 px from both panel sides.
        graphics.method_25294(panelX + 5, panelY + 25, panelX + PANEL_WIDTH - 5, panelY + 26, 0x80FFFFFF);

        // The level is read again on every frame, but the buttons were built from the level at
        // setup.
        int level = RelicSwordItem.getLevel(relicStack);
        if (level >= 1) {
            String l1Name = switch (relic.getElement()) {
                case FIRE  -> "L1 — Fire Resistance";
                case WATER -> "L1 — Water Breathing";
                case EARTH -> "L1 — Extra Hearts";
                case AIR   -> "L1 — Speed Boost";
            };
            // Each label sits 5 px below the top of its button (45 against 40) and stays inside
            // the 20 px button row.
            graphics.method_25303(field_22793, l1Name, panelX + 10, panelY + 45, 0xFFFFFFFF);
        }
        if (level >= 3) {
            String l3Name = switch (relic.getElement()) {
                case FIRE  -> "L3 — Meteor Strike";
                case WATER -> "L3 — Heal on Kill";
                case EARTH -> "L3 — Root on Hit";
                case AIR   -> "L3 — Lightning on Hit";
            };
            graphics.method_25303(field_22793, l3Name, panelX + 10, panelY + 80, 0xFFFFFFFF);
        }
        if (level >= 4) {
            String l4Name = switch (relic.getElement()) {
                case FIRE  -> "L4 — Inferno Aura";
                case WATER -> "L4 — Slowness on Hit";
                case EARTH -> "L4 — Tremor";
                case AIR   -> "L4 — No Fall Damage";
            };
            graphics.method_25303(field_22793, l4Name, panelX + 10, panelY + 115, 0xFFFFFFFF);
        }

        // Called after the custom drawing, so whatever the parent draws, such as the added
        // buttons, appears over the panel.
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * The stack is updated locally first so the client shows the change at once, then the passive
     * key and value go to the server; an unknown key skips the local write but is still sent.
     */
    private void sendTogglePacket(String passive, boolean enabled) {
        switch (passive) {
            case "l1" -> relicStack.method_57379(ModComponents.TOGGLE_L1, enabled);
            case "l3" -> relicStack.method_57379(ModComponents.TOGGLE_L3, enabled);
            case "l4" -> relicStack.method_57379(ModComponents.TOGGLE_L4, enabled);
        }
        ClientPlayNetworking.send(new RelicTogglePacket(passive, enabled));
    }
}
