/*
 * Server-to-client payload carrying the remaining whole seconds and an active flag.
 * DuelTimerManager sends it every 20 ticks and once more with active false when time runs out.
 * register() must run before send so the play-phase type and codec are known.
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

public record DuelTimerPacket(int secondsRemaining, boolean active) implements class_8710 {

    public static final class_8710.class_9154<DuelTimerPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("relics", "duel_timer"));

    /**
     * Fields are written in record order, int then boolean, and the int uses the same field_49675
     * codec as DuelRelicSelectPacket. The client reads them back through this same codec.
     */
    public static final class_9139<class_2540, DuelTimerPacket> CODEC =
            class_9139.method_56435(
                    class_9135.field_49675,  DuelTimerPacket::secondsRemaining,
                    class_9135.field_48547,  DuelTimerPacket::active,
                    DuelTimerPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    public static void send(class_3222 player, int secondsRemaining, boolean active) {
        ServerPlayNetworking.send(player, new DuelTimerPacket(secondsRemaining, active));
    }
}
