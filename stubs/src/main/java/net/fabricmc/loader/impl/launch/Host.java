// Stand-in host: the game folder, the running server and the one client, and the task pump.
package net.fabricmc.loader.impl.launch;

import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public static Path gameDir = Path.of("run");
    public static MinecraftServer server;

    /** Runs the tasks queued on the server, then those queued on the client. */
    public static void pump() {
        if (server != null) server.runTasks();
        class_310 client = class_310.method_1551();
        if (client != null) client.runTasks();
    }

    /** One client tick, run after each server tick. */
    public static void clientTick() {
        class_310 client = class_310.method_1551();
        if (client != null) client.tick();
    }
}
