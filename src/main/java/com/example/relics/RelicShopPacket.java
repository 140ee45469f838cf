/*
 * Defines a server-to-client payload with the configured coordinates for all four elements and one
 * flag per element saying whether it has any. send reads each element from RelicShopData. It
 * writes zeros with the flag false for unset ones, so a real origin and a missing entry stay
 * distinguishable. The codec is written by hand.
 */
package com.example.relics;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RelicShopPacket(
        double fireX, double fireY, double fireZ,
        double waterX, double waterY, double waterZ,
        double earthX, double earthY, double earthZ,
        double airX, double airY, double airZ,
        boolean hasFire, boolean hasWater, boolean hasEarth, boolean hasAir
) implements class_8710 {

    public static final class_8710.class_9154<RelicShopPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("relics", "open_shop"));

    /**
     * The order is fire, water, earth, air, each as x, y, z, then the four flags in the same
     * element order. decode must match encode exactly, or every later value shifts.
     */
    public static final class_9139<class_2540, RelicShopPacket> CODEC =
            new class_9139<class_2540, RelicShopPacket>() {
                @Override
                public RelicShopPacket decode(class_2540 buf) {
                    return new RelicShopPacket(
                            buf.readDouble(), buf.readDouble(), buf.readDouble(),
                            buf.readDouble(), buf.readDouble(), buf.readDouble(),
                            buf.readDouble(), buf.readDouble(), buf.readDouble(),
                            buf.readDouble(), buf.readDouble(), buf.readDouble(),
                            buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean()
                    );
                }
                @Override
                public void encode(class_2540 buf, RelicShopPacket p) {
                    buf.method_52940(p.fireX()); buf.method_52940(p.fireY()); buf.method_52940(p.fireZ());
                    buf.method_52940(p.waterX()); buf.method_52940(p.waterY()); buf.method_52940(p.waterZ());
                    buf.method_52940(p.earthX()); buf.method_52940(p.earthY()); buf.method_52940(p.earthZ());
                    buf.method_52940(p.airX()); buf.method_52940(p.airY()); buf.method_52940(p.airZ());
                    buf.method_52964(p.hasFire());
                    buf.method_52964(p.hasWater());
                    buf.method_52964(p.hasEarth());
                    buf.method_52964(p.hasAir());
                }
            };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    public static void register() {
        // register must run before send, which uses this payload type.
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    public static void send(class_3222 player) {
        double[] fire = RelicShopData.getCoords(RelicSwordItem.Element.FIRE);
        double[] water = RelicShopData.getCoords(RelicSwordItem.Element.WATER);
        double[] earth = RelicShopData.getCoords(RelicSwordItem.Element.EARTH);
        double[] air = RelicShopData.getCoords(RelicSwordItem.Element.AIR);
        // Each unset element contributes (0, 0, 0) and false. With only fire set at (10, 64, -3),
        // the packet holds those three numbers, nine zeros, then true, false, false, false.
        ServerPlayNetworking.send(player, new RelicShopPacket(
                fire != null ? fire[0] : 0, fire != null ? fire[1] : 0, fire != null ? fire[2] : 0,
                water != null ? water[0] : 0, water != null ? water[1] : 0, water != null ? water[2] : 0,
                earth != null ? earth[0] : 0, earth != null ? earth[1] : 0, earth != null ? earth[2] : 0,
                air != null ? air[0] : 0, air != null ? air[1] : 0, air != null ? air[2] : 0,
                fire != null, water != null, earth != null, air != null
        ));
    }
}
