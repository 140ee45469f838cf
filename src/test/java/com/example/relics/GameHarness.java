package com.example.relics;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.Console;
import net.fabricmc.loader.impl.launch.Host;
import net.fabricmc.loader.impl.launch.Main;

/**
 * Starts the stand-in game once per JVM (surefire forks one per test class) as the start does, and
 * runs console lines, returning what they printed.
 */
final class GameHarness {
    /**
     * Collects everything printed. run clears it first, so it holds only the output of the current
     * call.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static Path gameDir;

    private GameHarness() {}

    /**
     * Only the first call starts the game. Later calls just return what has been collected since
     * the last reset; synchronized keeps two callers from both starting it.
     */
    static synchronized String boot() throws Exception {
        if (gameDir == null) {
            gameDir = Files.createTempDirectory("relics-game");
            // Each byte goes to the buffer and also to the real stdout, so output still shows in
            // the test log.
            PrintStream tee = new PrintStream(new OutputStream() {
                private final PrintStream original = System.out;

                @Override
                public void write(int b) {
                    OUT.write(b);
                    original.write(b);
                }
            }, true, StandardCharsets.UTF_8);
            System.setOut(tee);
            // Console prints through its own stream, so it must point at the tee too, or its
            // output is lost to the buffer.
            Console.out = tee;
            Main.boot(gameDir);
        }
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Runs each line as typed on the console and returns the output they produced. */
    static synchronized String run(String... lines) throws Exception {
        boot();
        OUT.reset();
        for (String line : lines) {
            Console.handle(line);
        }
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Stops the server and starts a new one on the same game folder, as a restart of the game. */
    static synchronized void restart() throws Exception {
        // The same game folder is reused, so files saved before the restart are read back after
        // it.
        Host.server.stop();
        Main.boot(gameDir);
    }
}
