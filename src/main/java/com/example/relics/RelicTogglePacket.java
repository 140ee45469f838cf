/*
 * Carries a client-to-server request that switches one of a relic's three toggleable passives on
 * or off. CODEC encodes the record's two fields in declaration order, and register installs both
 * the payload type and a server receiver. The receiver finds a relic in the player's hands and
 * writes the flag into the toggle component that RelicSwordItem's isL1Enabled, isL3Enabled or
 * isL4Enabled reads.
 */
package com.example.relics;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RelicTogglePacket(String passive, boolean enabled) implements class_8710 {

    public static final class_8710.class_9154<RelicTogglePacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("relics", "toggle_passive"));

    /**
     * Writes passive first and enabled second, and the constructor receives them in that same
     * order.
     */
    public static final class_9139<class_2540, RelicTogglePacket> CODEC =
            class_9139.method_56435(
                    class_9135.field_48554,        RelicTogglePacket::passive,
                    class_9135.field_48547,        RelicTogglePacket::enabled,
                    RelicTogglePacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void register() {
        // Registers the type before the receiver, because the receiver is keyed by TYPE.
        PayloadTypeRegistry.playC2S().register(TYPE, CODEC);

        ServerPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            class_3222 player = context.player();
            // Runs the hand lookup and the stack edit as a task executed by the server.
            context.server().execute(() -> {
                // Check both hands for relic sword
                class_1799 mainHand = player.method_6047();
                class_1799 offHand  = player.method_6079();

                class_1799 relicStack = null;
                // When both hands hold a relic, the main-hand one is changed.
                if (mainHand.method_7909() instanceof RelicSwordItem) {
                    relicStack = mainHand;
                } else if (offHand.method_7909() instanceof RelicSwordItem) {
                    relicStack = offHand;
                }

                if (relicStack == null) return;

                // Any passive name other than l1, l3 or l4 matches no case and leaves the stack
                // unchanged.
                switch (payload.passive()) {
                    case "l1" -> relicStack.method_57379(ModComponents.TOGGLE_L1, payload.enabled());
                    case "l3" -> relicStack.method_57379(ModComponents.TOGGLE_L3, payload.enabled());
                    case "l4" -> relicStack.method_57379(ModComponents.TOGGLE_L4, payload.enabled());
                }
            });
        });
    }
}
