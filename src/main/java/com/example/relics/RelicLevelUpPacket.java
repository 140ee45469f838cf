/*
 * Defines a server-to-client payload carrying an element ordinal and a position. register only
 * adds the type and codec to the outgoing registry, which send relies on. send fills in the
 * element's ordinal and the player's position raised by one block, so a player at y 64 gives y 65.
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

public record RelicLevelUpPacket(int elementOrdinal, double x, double y, double z) implements class_8710 {

    public static final class_8710.class_9154<RelicLevelUpPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("relics", "level_up"));

    /**
     * The codec writes the ordinal, then x, y and z, and reads them back in that same order into
     * the constructor.
     */
    public static final class_9139<class_2540, RelicLevelUpPacket> CODEC =
            class_9139.method_56905(
                    class_9135.field_49675,
                    RelicLevelUpPacket::elementOrdinal,
                    class_9135.field_48553,
                    RelicLevelUpPacket::x,
                    class_9135.field_48553,
                    RelicLevelUpPacket::y,
                    class_9135.field_48553,
                    RelicLevelUpPacket::z,
                    RelicLevelUpPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    public static void send(class_3222 player, RelicSwordItem.Element element) {
        ServerPlayNetworking.send(player, new RelicLevelUpPacket(
                element.ordinal(),
                player.method_23317(),
                player.method_23318() + 1.0,
                player.method_23321()
        ));
    }
}
