// Stand-in for the game's integrated server: three levels, the world folder, the player list, ticks and a task queue.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public class MinecraftServer {
    /** Seed of the levels' random sources (system property "standin.seed", default 0), so runs repeat. */
    public static final long SEED = Long.getLong("standin.seed", 0L);

    private final Path worldDir;
    private final Map<String, class_3218> levels = new LinkedHashMap<>();
    private final class_3324 playerList = new class_3324(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;
    private boolean running;

    public MinecraftServer(Path gameDir) {
        this.worldDir = gameDir.resolve("world");
    }

    /** Makes the levels and the command tree, then fires SERVER_STARTED. */
    public void start() {
        try {
            Files.createDirectories(worldDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        class_3213.SHOWN.clear();
        long seed = SEED;
        // Each level gets its own seed (SEED, SEED+1, SEED+2), unlike the game, where all levels
        // share the world seed.
        for (String name : List.of("overworld", "the_nether", "the_end")) {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656(name));
            levels.put(key.method_29177().toString(), new class_3218(this, key, seed++));
        }
        class_2170.of(this);
        running = true;
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** One tick: queued tasks, every level's entities (and game time), then END_SERVER_TICK. */
    public void tick() {
        runTasks();
        for (class_3218 level : levels.values()) level.tick();
        tickCount++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Queues a task for the next pump. */
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks, including ones they queue. */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** Disconnects everyone and stops. */
    public void stop() {
        // Saves nothing and never fires SERVER_STOPPED, unlike the game's shutdown.
        if (!running) return;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : new ArrayList<>(playerList.method_14571())) playerList.leave(player);
        runTasks();
        running = false;
    }

    public boolean isRunning() { return running; }
    public class_3324 method_3760() { return playerList; }
    public int method_3780() { return tickCount; }

    public class_3218 method_3847(class_5321<class_1937> key) { return levels.get(key.method_29177().toString()); }

    /** The level by id ("minecraft:the_nether" or just "the_nether"), or null. */
    public class_3218 level(String id) { return levels.get(class_2960.method_60654(id).toString()); }

    public class_3218 overworld() { return levels.get("minecraft:overworld"); }
    public List<class_3218> levels() { return new ArrayList<>(levels.values()); }

    /** A path inside the world folder. */
    public Path method_27050(class_5218 resource) { return worldDir.resolve(resource.path).normalize(); }

    /** The registries (the built-in ones). */
    public class_7225.class_7874 method_30611() { return class_7225.class_7874.BUILT_IN; }
}
