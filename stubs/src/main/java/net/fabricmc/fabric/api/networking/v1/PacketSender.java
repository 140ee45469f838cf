// Stand-in for the loader API's packet sender handed to connection events: sends a payload the same way as the networking API.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

@FunctionalInterface
public interface PacketSender {
    void sendPacket(class_8710 payload);
}
