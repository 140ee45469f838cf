/*
 * Client-to-server payload that carries the ordinal of the element a player picked. register()
 * registers its codec and a global receiver. The receiver moves to the server thread through
 * server.execute, checks the ordinal against Element.values(), and hands the element to
 * DuelManager.giveSelectedDuelRelic.
 */
package com.example.relics;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DuelRelicSelectPacket(int elementOrdinal) implements class_8710 {

    public static final class_8710.class_9154<DuelRelicSelectPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("relics", "duel_relic_select"));

    /**
     * Encodes the single int with class_9135.field_49675 and rebuilds the record through its
     * canonical constructor.
     */
    public static final class_9139<class_2540, DuelRelicSelectPacket> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675, DuelRelicSelectPacket::elementOrdinal,
                    DuelRelicSelectPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(TYPE, CODEC);

        ServerPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            context.server().execute(() -> {
                RelicSwordItem.Element[] elements = RelicSwordItem.Element.values();
                int ordinal = payload.elementOrdinal();
                // The ordinal comes from the client, so out-of-range values are dropped silently;
                // with the four constants covered by AltarRecipe's switch, 4 or -1 does nothing.
                if (ordinal < 0 || ordinal >= elements.length) return;
                DuelManager.giveSelectedDuelRelic(
                        context.player(),
                        elements[ordinal]
                );
            });
        });
    }
}
