/*
 * Sets up the client side of the relic features at client start: HUD overlays, network receivers,
 * renderers, a particle factory, a key binding, a tick handler and a tooltip hook. The duel timer,
 * victory, selection and shop receivers pass their work through the client's execute, while the
 * level-up receiver spawns particles and plays sounds from inside its handler. The key binding is
 * stored in a static field that the tick handler reads. Pressing the key opens RelicToggleScreen
 * for a held relic. Holding shift over a relic's tooltip appends every ability line, marking which
 * ones are unlocked.
 */
package com.example.relics.client;

import com.example.relics.DuelRelicSelectionOpenPacket;
import com.example.relics.DuelTimerPacket;
import com.example.relics.DuelVictoryPacket;
import com.example.relics.ModBlockEntities;
import com.example.relics.ModEntities;
import com.example.relics.ModParticles;
import com.example.relics.RelicLevelUpPacket;
import com.example.relics.RelicShopPacket;
import com.example.relics.RelicSwordItem;

import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2390;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_702;
import net.minecraft.class_953;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class RelicsmodClient implements ClientModInitializer {

    /**
     * Null until onInitializeClient assigns it; that assignment comes before the tick handler that
     * reads it is registered.
     */
    private static class_304 RELIC_GUI_KEY;

    @Override
    public void onInitializeClient() {
        DuelHudOverlay.register();
        DuelVictoryOverlay.register();

        // The seconds and active flag are forwarded unchanged to the HUD overlay, queued through
        // execute.
        ClientPlayNetworking.registerGlobalReceiver(DuelTimerPacket.TYPE, (payload, context) ->
                context.client().execute(() ->
                        DuelHudOverlay.setTimer(payload.secondsRemaining(), payload.active())
                )
        );

        ClientPlayNetworking.registerGlobalReceiver(DuelVictoryPacket.TYPE, (payload, context) ->
                context.client().execute(() ->
                        DuelVictoryOverlay.show(payload.winnerName(), payload.isDraw())
                )
        );

        ClientPlayNetworking.registerGlobalReceiver(DuelRelicSelectionOpenPacket.TYPE, (payload, context) ->
                context.client().execute(DuelRelicSelectionScreen::open)
        );

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // A Java assert runs only when assertions are enabled in the JVM; otherwise this join
            // handler does nothing.
            assert client.field_1724 != null;
        });

        BlockEntityRendererRegistry.register(ModBlockEntities.RELIC_ALTAR, RelicAltarRenderer::new);

        ParticleFactoryRegistry.getInstance().register(
                ModParticles.WAVE_DROP,
                WaveDropParticle.Provider::new
        );

        // Icicle projectile renders as a flying item
        EntityRendererRegistry.register(
                ModEntities.ICICLE_PROJECTILE,
                class_953::new
        );

        // V is the default binding, which players can rebind.
        RELIC_GUI_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.relics.open_gui",
                GLFW.GLFW_KEY_V,
                class_304.class_11900.method_74698(class_2960.method_60655("relics", "categories.relics"))
        ));

        // Returns early while field_1724 is null, because both hand reads below go through it.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            // Loops for as long as method_1436 reports true, and each pass reads both hands again.
            while (RELIC_GUI_KEY.method_1436()) {
                class_1799 mainHand = client.field_1724.method_6047();
                class_1799 offHand = client.field_1724.method_6079();
                class_1799 relicStack = null;

                // The main hand wins when both hands hold relics; when neither does, no screen
                // opens.
                if (mainHand.method_7909() instanceof RelicSwordItem) {
                    relicStack = mainHand;
                } else if (offHand.method_7909() instanceof RelicSwordItem) {
                    relicStack = offHand;
                }

                if (relicStack != null) {
                    // The held stack itself is passed, so the screen's component writes land on
                    // the item in hand.
                    client.method_1507(new RelicToggleScreen(relicStack));
                }
            }
        });

        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipType, lines) -> {
            if (stack.method_7909() instanceof RelicSwordItem relic) {
                // Shift is read straight from GLFW for the game window, so the check reflects the
                // keys at the moment the tooltip is built.
                long windowHandle = class_310.method_1551().method_22683().method_4490();
                // Left or right shift held
                boolean shiftHeld = GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS ||
                        GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;

                // Without shift, the tooltip is left unchanged.
                if (!shiftHeld) return;

                int tier = RelicSwordItem.getTier(stack);
                int level = RelicSwordItem.getLevel(stack);

                class_124 elementColor = switch (relic.getElement()) {
                    case FIRE -> class_124.field_1061;
                    case WATER -> class_124.field_1078;
                    case EARTH -> class_124.field_1060;
                    case AIR -> class_124.field_1068;
                };

                lines.add(class_2561.method_43470("\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015")
                        .method_27692(class_124.field_1063));
                lines.add(class_2561.method_43470("All Abilities:")
                        .method_27692(elementColor));

                // Levels 1 to 5 are queried, and a null description adds no line. At level 3, L1
                // to L3 get "✦" in the element colour, while L4 and L5 get "✗" in the other
                // colour.
                for (int i = 1; i <= 5; i++) {
                    String desc = relic.getAbilityDescription(i, tier);
                    if (desc != null) {
                        boolean unlocked = i <= level;
                        class_124 lineColor = unlocked ? elementColor : class_124.field_1063;
                        String prefix = unlocked ? "✦ " : "✗ ";
                        lines.add(class_2561.method_43470(prefix + "L" + i + ": " + desc)
                                .method_27692(lineColor));
                    }
                }
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(RelicLevelUpPacket.TYPE, (payload, context) -> {
            // The server sends the element as an ordinal, so both sides need the same enum order;
            // an ordinal outside values() throws ArrayIndexOutOfBoundsException.
            RelicSwordItem.Element element = RelicSwordItem.Element.values()[payload.elementOrdinal()];

            double x = payload.x();
            double y = payload.y();
            double z = payload.z();

            class_702 particles = context.client().field_1713;

            // These colours are plain RGB with no alpha byte, unlike the 0xFF-prefixed colours in
            // the toggle screen.
            int color = switch (element) {
                case FIRE  -> 0xFF3300;
                case WATER -> 0x0055FF;
                case EARTH -> 0x00CC00;
                case AIR   -> 0xFFFFFF;
            };

            // Big radial burst
            for (int i = 0; i < 60; i++) {
                // Particles are spaced evenly, i/60 of a full turn apart, so particle 15 heads out
                // at 90 degrees. Horizontal speed falls between 0.6 and 1.2 and upward speed
                // between 0.1 and 0.4.
                double angle = (i / 60.0) * Math.PI * 2;
                double speed = 0.6 + Math.random() * 0.6;
                double vx = Math.cos(angle) * speed;
                double vz = Math.sin(angle) * speed;
                double vy = 0.1 + Math.random() * 0.3;
                particles.method_3056(
                        new class_2390(
                                color,
                                2.5f),
                        x, y, z, vx, vy, vz);
            }

            // Ring around the position
            for (int i = 0; i < 60; i++) {
                double angle = (i / 60.0) * Math.PI * 2;
                // The ring particles start at a radius of 0.8 to 1.2 around the point and at a
                // height of 0 to 1.5 above it, then move outward at 0.3 to 0.6.
                double radius = 0.8 + Math.random() * 0.4;
                double px = x + Math.cos(angle) * radius;
                double pz = z + Math.sin(angle) * radius;
                double py = y + Math.random() * 1.5;
                double speed = 0.3 + Math.random() * 0.3;
                double vx = Math.cos(angle) * speed;
                double vz = Math.sin(angle) * speed;
                double vy = 0.1 + Math.random() * 0.2;
                particles.method_3056(
                        new class_2390(
                                color,
                                2.5f),
                        px, py, pz, vx, vy, vz);
            }

            // Rising column
            for (int i = 0; i < 30; i++) {
                // The column starts at random points within 0.5 of the centre and 0.5 above it,
                // rises at 0.8 to 1.8, and drifts sideways by up to ±0.15.
                double angle = Math.random() * Math.PI * 2;
                double radius = Math.random() * 0.5;
                double px = x + Math.cos(angle) * radius;
                double pz = z + Math.sin(angle) * radius;
                particles.method_3056(
                        new class_2390(
                                color,
                                2.0f),
                        px, y + 0.5, pz,
                        (Math.random() - 0.5) * 0.3,
                        0.8 + Math.random(),
                        (Math.random() - 0.5) * 0.3);
            }

            // Both sounds play at the level-up position, and requireNonNull throws if field_1687
            // is null; the two calls differ only in sound and in their float pairs, 1.0/1.0 and
            // 0.8/1.2.
            Objects.requireNonNull(context.client().field_1687).method_8486(x, y, z, class_3417.field_14917, class_3419.field_15248, 1.0f, 1.0f, false);
            Objects.requireNonNull(context.client().field_1687).method_8486(x, y, z, class_3417.field_15188, class_3419.field_15248, 0.8f, 1.2f, false);
        });

        ClientPlayNetworking.registerGlobalReceiver(
                RelicShopPacket.TYPE,
                (payload, context) ->
                        context.client().execute(() -> RelicShopScreen.open(payload))
        );
    }
}
