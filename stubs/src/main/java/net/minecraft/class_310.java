// Stand-in for the game client: a real window for input, the client player and level, screens, particles and frames.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.impl.launch.Console;
import net.fabricmc.loader.impl.launch.Host;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    /** The GUI is a fixed size; the window has one window pixel per GUI pixel. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static class_310 instance;

    public ClientPlayer field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public final Options field_1690 = new Options();
    public final class_702 field_1713 = new class_702(this);
    public final GameRenderer field_1773 = new GameRenderer();
    private final ItemModels itemModels = new ItemModels();
    private final Window window;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_437 screen;
    private class_3222 serverPlayer;
    private double mouseX;
    private double mouseY;
    /** Counts input events the window delivered, so a verb can wait for its own. */
    private int inputEvents;

    public class_310() {
        if (instance != null) throw new IllegalStateException("There is only one game client");
        instance = this;
        window = new Window();
        ClientPlayNetworking.packetHandler = packet -> {
            if (packet instanceof class_2622 update && field_1687 != null) field_1687.onBlockEntityUpdate(update);
        };
        class_3218.particleListener = sent -> {
            if (field_1687 != null && sent.level() == field_1687.server) field_1687.addServerParticles(sent);
        };
    }

    public static class_310 method_1551() {
        return instance;
    }

    public Window method_22683() {
        return window;
    }

    public ItemModels method_65386() {
        return itemModels;
    }

    /** Queues a task for the client thread; it runs at the next pump. */
    public void execute(Runnable task) {
        // Always queued here; the game runs the task at once when called on its own thread with
        // nothing pending.
        tasks.add(task);
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** Opens a screen (running its init) or, with null, closes the open one. */
    public void method_1507(class_437 next) {
        class_437 previous = screen;
        // The game also tells the previous screen it was removed, and with null outside a level
        // opens the title screen instead.
        screen = next;
        if (next != null) {
            next.init(this, GUI_WIDTH, GUI_HEIGHT);
            Console.print("[client] screen opened: " + next.title.getString());
        } else if (previous != null) {
            Console.print("[client] screen closed: " + previous.title.getString());
        }
    }

    /** The game's run loop: reads console lines and keeps the window's events flowing until stop. */
    public void method_1514() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            String line;
            do {
                GLFW.glfwPollEvents();
                line = in.readLine();
            } while (line != null && Console.handle(line) && !GLFW.glfwWindowShouldClose(window.handle));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        } finally {
            GLFW.glfwDestroyWindow(window.handle);
            GLFW.glfwTerminate();
        }
    }

    /** One client tick: follow the server player, tick the level and particles, then the tick event. */
    public void tick() {
        if (serverPlayer != null) {
            if (class_2186.findOnline(Host.server, serverPlayer.method_5477().getString()) != serverPlayer) {
                detach();
            } else {
                if (field_1687.server != serverPlayer.method_51469()) {
                    enterLevel();
                    field_1724.setLevel(field_1687);
                }
                field_1724.copyFrom(serverPlayer);
                field_1687.tick();
            }
        }
        field_1713.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Attaches the client to a player: a fresh client player and level, then the held packets, then JOIN. */
    public void attach(String name) {
        class_3222 player = class_2186.findOnline(Host.server, name);
        if (player == null) throw new IllegalArgumentException("No player named " + name);
        method_1507(null);
        serverPlayer = player;
        enterLevel();
        field_1724 = new ClientPlayer(field_1687, player);
        field_1724.copyFrom(player);
        Console.print("[client] attached to " + name);
        ClientPlayNetworking.attach(player);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(class_2535.of(player), ClientPlayNetworking::send, this);
    }

    /** A fresh client level for the player's level, sent that level's block entities as on joining it. */
    private void enterLevel() {
        field_1687 = new class_638(this, serverPlayer.method_51469());
        field_1713.clear();
        serverPlayer.method_51469().sendBlockEntitiesTo(serverPlayer);
    }

    private void detach() {
        Console.print("[client] disconnected from " + serverPlayer.method_5477().getString());
        ClientPlayNetworking.attach(null);
        serverPlayer = null;
        field_1724 = null;
        field_1687 = null;
        field_1713.clear();
        method_1507(null);
    }

    /** Renders one frame: block entities in view, the HUD, then the open screen, into recording contexts. */
    public void frame() {
        if (field_1687 != null) field_1687.renderBlockEntities(field_1773.method_19418());
        class_332 graphics = new class_332(GUI_WIDTH, GUI_HEIGHT);
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, 1.0f);
        if (screen != null) {
            Console.print("screen '" + screen.title.getString() + "', mouse at " + (int) mouseX + "," + (int) mouseY);
            screen.method_25394(graphics, (int) mouseX, (int) mouseY, 1.0f);
        }
        Map<String, Integer> counts = field_1713.counts();
        Console.print("particles: " + (counts.isEmpty() ? "none" : counts.toString().replaceAll("[{}]", "")));
    }

    // Window input, called from the GLFW callbacks while events are polled.

    private void onKey(int key, int action) {
        inputEvents++;
        // Repeats are dropped here; the game passes them to an open screen as key presses.
        if (action == GLFW.GLFW_REPEAT) return;
        boolean pressed = action == GLFW.GLFW_PRESS;
        if (pressed && screen != null) {
            screen.keyPressed(key);
            return;
        }
        for (class_304 mapping : KeyBindingHelper.mappings()) {
            if (mapping.key == key && (pressed || mapping.isDown())) mapping.setDown(pressed);
        }
    }

    private void onMouseButton(int button, int action) {
        inputEvents++;
        // Only left presses reach the screen here; the game passes every button, and releases too.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && action == GLFW.GLFW_PRESS && screen != null) {
            screen.mouseClicked(mouseX, mouseY);
        }
    }

    /** Polls the window until count more input events arrived (or the cursor reached x,y when count is 0). */
    public void awaitInput(int before, int count, double x, double y) throws InterruptedException {
        long deadline = System.nanoTime() + 3_000_000_000L;
        while (System.nanoTime() < deadline) {
            GLFW.glfwPollEvents();
            if (count > 0 ? inputEvents >= before + count : mouseX == x && mouseY == y) return;
            Thread.sleep(2);
        }
        throw new IllegalStateException("the game window received no input");
    }

    public int inputEvents() {
        return inputEvents;
    }

    /** The client options. */
    public static final class Options {
        /** Advanced tooltips (shows item ids). */
        public boolean field_1827;
    }

    /** The renderer's camera, following the client player's eyes. */
    public final class GameRenderer {
        private final class_4184 camera = new class_4184();

        public class_4184 method_19418() {
            if (field_1724 != null) camera.follow(field_1724);
            return camera;
        }
    }

    /** Resolves an item stack to what its model draws. */
    public static final class ItemModels {
        public void method_65598(class_10444 state, class_1799 stack, class_811 context, class_1937 level,
                                 class_1309 holder, int seed) {
            // Level, holder and seed are ignored here; the game uses them to pick the model.
            state.stack = stack.method_7972();
            state.context = context;
        }
    }

    /** The game window: a real GLFW window without a graphics context, on the X display. */
    public final class Window {
        private final long handle;
        private final long x11Window;

        private Window() {
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
            if (!GLFW.glfwInit()) {
                throw new IllegalStateException("The game window needs an X display (run under xvfb-run -a)");
            }
            GLFW.glfwDefaultWindowHints();
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
            handle = GLFW.glfwCreateWindow(GUI_WIDTH, GUI_HEIGHT, "Relics stand-in game", 0, 0);
            if (handle == 0) throw new IllegalStateException("Could not create the game window");
            x11Window = org.lwjgl.glfw.GLFWNativeX11.glfwGetX11Window(handle);
            GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> onKey(key, action));
            GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> onMouseButton(button, action));
            GLFW.glfwSetCursorPosCallback(handle, (w, x, y) -> {
                mouseX = x;
                mouseY = y;
            });
            GLFW.glfwPollEvents();
        }

        public long method_4490() {
            return handle;
        }

        /** The X window id, for sending it input. */
        public long x11Window() {
            return x11Window;
        }

        /**
         * Always the GUI width here; the game's scaled width follows window size and GUI scale.
         */
        public int method_4486() {
            return GUI_WIDTH;
        }

        public int method_4502() {
            return GUI_HEIGHT;
        }
    }
}
