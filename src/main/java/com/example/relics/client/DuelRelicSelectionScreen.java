/*
 * Lets the player pick one of four elemental relics before a duel, and sends the choice to the
 * server as the element's enum ordinal in a DuelRelicSelectPacket. The layout helpers compute
 * positions once per call, and both the buttons and the render pass use them, so hit areas line up
 * with the drawn icons, labels and hover tests. The selectedRelic flag stays false until a button
 * is clicked, and the close override refuses to close before then.
 */
package com.example.relics.client;

import com.example.relics.DuelRelicSelectPacket;
import com.example.relics.ModItems;
import com.example.relics.RelicSwordItem;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5684;
import net.minecraft.class_8001;

@Environment(EnvType.CLIENT)
public class DuelRelicSelectionScreen extends class_437 {

    private static final int PANEL_WIDTH = 240;
    private static final int PANEL_HEIGHT = 145;
    private static final int BTN_SIZE = 40;
    private static final int SPACING = 12;

    /**
     * Set only by onRelicClick.
     */
    private boolean selectedRelic = false;

    /**
     * Array order sets the left-to-right button order; the packet carries the enum ordinal, not
     * this index.
     */
    private static final RelicSwordItem.Element[] ELEMENTS = {
        RelicSwordItem.Element.FIRE,
        RelicSwordItem.Element.WATER,
        RelicSwordItem.Element.EARTH,
        RelicSwordItem.Element.AIR
    };

    public DuelRelicSelectionScreen() {
        super(class_2561.method_43470("Choose your relic!"));
    }

    public static void open() {
        class_310.method_1551().method_1507(new DuelRelicSelectionScreen());
    }

    // ── Layout helpers ────────────────────────────────────────────────────────

    private int getPanelX() { return (field_22789 - PANEL_WIDTH)  / 2; }
    /**
     * The panel is centred: on a 400-wide screen, panelX is (400-240)/2 = 80.
     */
    private int getPanelY() { return (field_22790 - PANEL_HEIGHT) / 2; }

    /**
     * Centres a row of four buttons: 4*40 + 3*12 = 196 wide, so the row starts (240-196)/2 = 22 in
     * from the panel edge. The 4 is fixed, so a change to the length of ELEMENTS needs this
     * changed too.
     */
    private int getStartX() {
        int totalW = 4 * BTN_SIZE + 3 * SPACING;
        return getPanelX() + (PANEL_WIDTH - totalW) / 2;
    }

    /**
     * Places the buttons below the title at +12 and the divider at +25.
     */
    private int getBtnY() { return getPanelY() + 55; }

    // ── Buttons ───────────────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // Buttons get empty labels because icons and names are painted over them later. Button i
        // starts at getStartX() + i*52.
        for (int i = 0; i < ELEMENTS.length; i++) {
            int bx = getStartX() + i * (BTN_SIZE + SPACING);
            // Copied to a final local so each click lambda captures its own element.
            final RelicSwordItem.Element element = ELEMENTS[i];
            method_37063(class_4185.method_46430(class_2561.method_43473(), btn -> onRelicClick(element))
                .method_46433(bx, getBtnY())
                .method_46437(BTN_SIZE, BTN_SIZE)
                .method_46431());
        }
    }

    @Override
    public boolean method_25422() { return false; }

    @Override
    public void method_25419() {
        // Prevent closing this screen until a selection is made
        if (selectedRelic) {
            super.method_25419();
        }
    }

    // ── Click handler ─────────────────────────────────────────────────────────

    private void onRelicClick(RelicSwordItem.Element element) {
        // Setting the flag first means the close override would now let a close through.
        selectedRelic = true;
        ClientPlayNetworking.send(new DuelRelicSelectPacket(element.ordinal()));
        // Clears the screen directly instead of going through the close override.
        this.field_22787.method_1507(null);
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0x80000000);

        int panelX = getPanelX();
        int panelY = getPanelY();
        int startX = getStartX();
        int btnY   = getBtnY();

        // Panel
        graphics.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xC0000000);
        // Unlike the fill above, the outline takes x, y, width and height rather than two corners.
        graphics.method_73198(panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, 0xFFFFFFFF);

        // Title
        graphics.method_25300(field_22793, "Choose your relic!", field_22789 / 2, panelY + 12, 0xFFFFDD44);
        // A one-unit-high divider under the title, inset 5 from each side of the panel.
        graphics.method_25294(panelX + 5, panelY + 25, panelX + PANEL_WIDTH - 5, panelY + 26, 0x80FFFFFF);

        // Render vanilla buttons (we draw our own overlays on top)
        super.method_25394(graphics, mouseX, mouseY, delta);

        // Draw relic items as buttons and labels below
        for (int i = 0; i < ELEMENTS.length; i++) {
            int bx = startX + i * (BTN_SIZE + SPACING);
            RelicSwordItem.Element element = ELEMENTS[i];
            // A fresh preview stack is built for each element on every frame.
            class_1799 relicStack = createPreviewRelic(element);

            // Draw relic item icon as button (centered in button)
            int imgX = bx + (BTN_SIZE - 16) / 2;
            // Centres the 16-unit icon in the 40-unit button at an offset of (40-16)/2 = 12.
            int imgY = btnY + (BTN_SIZE - 16) / 2;
            graphics.method_51427(relicStack, imgX, imgY);

            // Element label below button with gradient name + default color
            String elemName = element.name().charAt(0) + element.name().substring(1).toLowerCase();
            graphics.method_27534(field_22793, RelicSwordItem.getGradientName(element, elemName), bx + BTN_SIZE / 2, btnY + BTN_SIZE + 4, 0xFFFFFFFF);
        }

        // ── Custom RPG Tooltips ──────────────────────────────────────────────
        for (int i = 0; i < ELEMENTS.length; i++) {
            int bx = startX + i * (BTN_SIZE + SPACING);
            RelicSwordItem.Element element = ELEMENTS[i];
            if (mouseX >= bx && mouseX < bx + BTN_SIZE && mouseY >= btnY && mouseY < btnY + BTN_SIZE) {
                class_1799 relicStack = createPreviewRelic(element);
                renderRelicTooltip(graphics, relicStack, mouseX, mouseY);
            }
        }
    }

    private void renderRelicTooltip(class_332 graphics, class_1799 stack, int mouseX, int mouseY) {
        // The tooltip query below needs the client player, so it is skipped when that player is
        // absent.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return;
        // Gets the stack's own tooltip lines, picks one of two class_1836 values from client
        // option field_1827, and wraps each line as a tooltip component.
        List<class_5684> tooltipComponents = stack.method_7950(class_1792.class_9635.method_59528(this.field_22787.field_1687), this.field_22787.field_1724, this.field_22787.field_1690.field_1827 ? class_1836.field_41071 : class_1836.field_41070)
                .stream().map(class_2561::method_30937).map(class_5684::method_32662).toList();

        graphics.method_51435(this.field_22793, tooltipComponents, mouseX, mouseY, class_8001.field_41687, null);
    }

    /**
     * Builds a stack for display only, with fixed level 5, kills 10 and tier 0, so every hover
     * shows the same preview values. The switch has no default, so a new Element constant won't
     * compile until it gets a case here.
     */
    private class_1799 createPreviewRelic(RelicSwordItem.Element element) {
        class_1799 stack = switch (element) {
            case FIRE  -> new class_1799(ModItems.FIRE_RELIC);
            case WATER -> new class_1799(ModItems.WATER_RELIC);
            case EARTH -> new class_1799(ModItems.EARTH_RELIC);
            case AIR   -> new class_1799(ModItems.AIR_RELIC);
        };
        RelicSwordItem.setLevel(stack, 5);
        RelicSwordItem.setKills(stack, 10);
        RelicSwordItem.setTier(stack, 0);
        return stack;
    }

    @Override
    public boolean method_25421() { return false; }
}
