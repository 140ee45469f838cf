// Stand-in for the game's launcher: runs the mod's entrypoints, starts the server and client, then the console.
package net.fabricmc.loader.impl.launch;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.agent.ModJson;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private static boolean loaded;

    public static void main(String[] args) throws Exception {
        boot(Path.of(args.length > 0 ? args[0] : "run"));
        class_310.method_1551().method_1514();
    }

    /** Loads the mod once per process, then starts a server (again after a stop) on the game folder. */
    public static void boot(Path gameDir) throws Exception {
        Host.gameDir = gameDir.toAbsolutePath();
        Files.createDirectories(Host.gameDir);
        if (!loaded) {
            loaded = true;
            for (String name : ModJson.entrypoints("main")) {
                ((ModInitializer) instance(name)).onInitialize();
            }
            for (String name : ModJson.entrypoints("client")) {
                ((ClientModInitializer) instance(name)).onInitializeClient();
            }
            if (Boolean.getBoolean("fabric-api.datagen")) {
                for (String name : ModJson.entrypoints("fabric-datagen")) {
                    ((DataGeneratorEntrypoint) instance(name)).onInitializeDataGenerator(new FabricDataGenerator());
                }
            }
            ServerVerbs.register();
            CommandVerbs.register();
            ClientVerbs.register();
        }
        Host.server = new MinecraftServer(Host.gameDir);
        Host.server.start();
        if (class_310.method_1551() == null) new class_310();
    }

    private static Object instance(String className) throws ReflectiveOperationException {
        return Class.forName(className, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance();
    }
}
