// Stand-in for the loader API's client connection events: JOIN fires when the game client attaches to a player.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2535;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_2535 handler, PacketSender sender, class_310 client);
    }

    /**
     * Only JOIN; Fabric adds INIT and DISCONNECT.
     */
    public static final Event<Join> JOIN = Event.create(Join.class, listeners -> (handler, sender, client) -> {
        for (Join listener : listeners) listener.onPlayReady(handler, sender, client);
    });
}
