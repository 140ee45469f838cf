/*
 * Server-to-client payload that announces a duel result as a winner name plus a draw flag.
 * register() adds the play-phase type and codec, and send() builds one and sends it to a single
 * player.
 */
package com.example.relics;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DuelVictoryPacket(String winnerName, boolean isDraw) implements class_8710 {

    public static final class_8710.class_9154<DuelVictoryPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("relics", "duel_victory"));

    /**
     * Both fields are always encoded, name first and flag second, so a draw still carries a
     * winnerName value.
     */
    public static final class_9139<class_2540, DuelVictoryPacket> CODEC =
            class_9139.method_56435(
                    class_9135.field_48554, DuelVictoryPacket::winnerName,
                    class_9135.field_48547, DuelVictoryPacket::isDraw,
                    DuelVictoryPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    public static void send(class_3222 player,
                            String winnerName, boolean isDraw) {
        ServerPlayNetworking.send(
                player, new DuelVictoryPacket(winnerName, isDraw));
    }
}
