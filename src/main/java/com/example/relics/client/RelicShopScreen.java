/*
 * Shows a shop panel with one button per element for buying an altar compass. It uses a
 * RelicShopPacket received earlier to know which altar locations are set. Clicking an element that
 * has a location sends a RelicCompassPurchasePacket with the element's ordinal and closes the
 * screen. Clicking one without a location only sends the player a message. Icons, labels and hover
 * tooltips use the same position helpers as the buttons, and each tooltip shows a price and
 * whether buying is possible.
 */
package com.example.relics.client;

import com.example.relics.ModItems;
import com.example.relics.RelicCompassPurchasePacket;
import com.example.relics.RelicShopPacket;
import com.example.relics.RelicSwordItem;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5684;
import net.minecraft.class_8001;

@Environment(EnvType.CLIENT)
public class RelicShopScreen extends class_437 {

    /**
     * Holds per-element availability flags, read only through hasCoords.
     */
    private final RelicShopPacket data;

    private static final int PANEL_WIDTH  = 240;
    private static final int PANEL_HEIGHT = 145;

    private static final RelicSwordItem.Element[] COMPASS_ELEMENTS = {
        RelicSwordItem.Element.FIRE,
        RelicSwordItem.Element.WATER,
        RelicSwordItem.Element.EARTH,
        RelicSwordItem.Element.AIR
    };

    /**
     * Price text for display only, kept in step with COMPASS_ELEMENTS: entry i belongs to element
     * i, so reordering one array means reordering the other.
     */
    private static final String[] PRICES = {
        "8x Ghast Tear",
        "1x Heart of the Sea",
        "1x Netherite Ingot",
        "32x Breeze Rod"
    };

    private static final int BTN_SIZE  = 40;
    private static final int SPACING   = 12;

    public RelicShopScreen(RelicShopPacket data) {
        super(class_2561.method_43470("Relic Compass Shop"));
        this.data = data;
    }

    public static void open(RelicShopPacket data) {
        class_310.method_1551().method_1507(new RelicShopScreen(data));
    }

    private int getPanelX() { return (field_22789 - PANEL_WIDTH)  / 2; }
    private int getPanelY() { return (field_22790 - PANEL_HEIGHT) / 2; }
    /**
     * Same centring as the duel picker: the 196-wide row starts 22 in from the panel edge.
     */
    private int getStartX() { int totalW = 4 * BTN_SIZE + 3 * SPACING; return getPanelX() + (PANEL_WIDTH - totalW) / 2; }
    private int getBtnY()   { return getPanelY() + 55; }

    @Override
    protected void method_25426() {
        // Buttons have empty labels, start at startX + i*52, and get icons and text painted over
        // them when rendered.
        for (int i = 0; i < COMPASS_ELEMENTS.length; i++) {
            int bx = getStartX() + i * (BTN_SIZE + SPACING);
            final RelicSwordItem.Element element = COMPASS_ELEMENTS[i];
            // Availability is read once when the buttons are built and captured in the lambda,
            // while tooltips read it again each frame; both read the same data object.
            final boolean hasCoords = hasCoords(element);
            method_37063(class_4185.method_46430(class_2561.method_43473(), btn -> onCompassClick(element, hasCoords))
                .method_46433(bx, getBtnY()).method_46437(BTN_SIZE, BTN_SIZE).method_46431());
        }
    }

    private boolean hasCoords(RelicSwordItem.Element element) {
        return switch (element) {
            case FIRE  -> data.hasFire();
            case WATER -> data.hasWater();
            case EARTH -> data.hasEarth();
            case AIR   -> data.hasAir();
        };
    }

    /**
     * Without coordinates the click only informs the player and leaves the screen open. With them
     * it sends the purchase request and closes the screen.
     */
    private void onCompassClick(RelicSwordItem.Element element, boolean hasCoords) {
        if (!hasCoords) {
            // With no client player no message is shown, but the click still does nothing else.
            if (field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(
                        class_2561.method_43470("This altar location has not been set yet.").method_27692(class_124.field_1061),
                        false);
            }
            return;
        }
        // Sends the enum ordinal, which doesn't depend on the order of this screen's array.
        ClientPlayNetworking.send(new RelicCompassPurchasePacket(element.ordinal()));
        // Closes right after sending, without waiting for any reply.
        method_25419();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0x80000000);
        int panelX = getPanelX();
        int panelY = getPanelY();
        int startX = getStartX();
        int btnY   = getBtnY();

        graphics.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xC0000000);
        graphics.method_73198(panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, 0xFFFFFFFF);
        graphics.method_25300(field_22793, "Relic Compass Shop", field_22789 / 2, panelY + 12, 0xFFFFDD44);
        graphics.method_25294(panelX + 5, panelY + 25, panelX + PANEL_WIDTH - 5, panelY + 26, 0x80FFFFFF);

        // Buttons are drawn here, before the icons and labels, so those land on top.
        super.method_25394(graphics, mouseX, mouseY, delta);

        // Draw relic icons and labels
        for (int i = 0; i < COMPASS_ELEMENTS.length; i++) {
            int bx = startX + i * (BTN_SIZE + SPACING);
            RelicSwordItem.Element element = COMPASS_ELEMENTS[i];

            // A new plain relic stack for each element on every frame, used only as an icon.
            class_1799 relicStack = new class_1799(switch (element) {
                case FIRE  -> ModItems.FIRE_RELIC;
                case WATER -> ModItems.WATER_RELIC;
                case EARTH -> ModItems.EARTH_RELIC;
                case AIR   -> ModItems.AIR_RELIC;
            });

            // Centres the 16-unit icon in the 40-unit button at an offset of 12.
            int imgX = bx + (BTN_SIZE - 16) / 2;
            int imgY = btnY + (BTN_SIZE - 16) / 2;
            graphics.method_51427(relicStack, imgX, imgY);

            // Element label below button with inline-gradient name + default color
            String elemName = element.name().charAt(0) + element.name().substring(1).toLowerCase();
            graphics.method_27534(field_22793, RelicSwordItem.getGradientName(element, elemName), bx + BTN_SIZE / 2, btnY + BTN_SIZE + 4, 0xFFFFFFFF);


        }

        // The tooltip pass runs after all icons and labels so it draws over them. The hover range
        // is half-open, from bx to bx+39.
        for (int i = 0; i < COMPASS_ELEMENTS.length; i++) {
            int bx = startX + i * (BTN_SIZE + SPACING);
            RelicSwordItem.Element element = COMPASS_ELEMENTS[i];
            boolean hasCoords = hasCoords(element);

            if (mouseX >= bx && mouseX < bx + BTN_SIZE && mouseY >= btnY && mouseY < btnY + BTN_SIZE) {
                String elemName = element.name().charAt(0) + element.name().substring(1).toLowerCase();
                // The status text and its colour both depend on availability: field_1060 when it
                // can be bought, field_1061 when not.
                String statusText = hasCoords ? "Click to purchase" : "Not available";

                class_5250 titleText = class_2561.method_43470(elemName + " Altar Compass");
                // Title colour per element. The switch has no default, so a new Element constant
                // needs a case here.
                class_124 color = switch (element) {
                    case FIRE -> class_124.field_1061;
                    case WATER -> class_124.field_1078;
                    case EARTH -> class_124.field_1060;
                    case AIR -> class_124.field_1068;
                };
                // Three fixed lines: the coloured title, the price from PRICES[i], and the status.
                List<class_5684> tooltipComponents = List.of(
                        class_5684.method_32662(titleText.method_27692(color).method_30937()),
                        class_5684.method_32662(class_2561.method_43470("Price: " + PRICES[i]).method_27692(class_124.field_1054).method_30937()),
                        class_5684.method_32662(class_2561.method_43470(statusText).method_27692(hasCoords ? class_124.field_1060 : class_124.field_1061).method_30937())
                );

                graphics.method_51435(this.field_22793, tooltipComponents, mouseX, mouseY, class_8001.field_41687, null);
            }
        }
    }

    @Override public boolean method_25421() { return false; }
}
