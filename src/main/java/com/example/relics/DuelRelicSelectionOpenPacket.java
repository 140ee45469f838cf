/*
 * Empty server-to-client payload whose arrival is the whole message. register() must have
 * registered its play-phase type and codec before send() pushes one to a player. The record has no
 * fields, so its codec is built around one preconstructed instance and writes no data.
 */
package com.example.relics;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record DuelRelicSelectionOpenPacket() implements class_8710 {

    public static final class_8710.class_9154<DuelRelicSelectionOpenPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("relics", "duel_relic_selection_open"));

    public static final class_9139<class_2540, DuelRelicSelectionOpenPacket> CODEC =
            class_9139.method_56431(new DuelRelicSelectionOpenPacket());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    /**
     * A fresh instance is sent each time; it holds no data, so only the payload type reaches the
     * client.
     */
    public static void send(class_3222 player) {
        ServerPlayNetworking.send(player, new DuelRelicSelectionOpenPacket());
    }
}
