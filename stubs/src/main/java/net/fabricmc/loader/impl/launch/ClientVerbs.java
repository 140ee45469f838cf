// Stand-in host's client verbs: attach the game client, send input to its window, render a frame, show a tooltip.
package net.fabricmc.loader.impl.launch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class ClientVerbs {
    public static void register() {
        Console.verb("client", args -> client().attach(args[0]));
        Console.verb("key", args -> xdotool(2, "key", keysym(args[0])));
        Console.verb("hold", args -> xdotool(1, "keydown", keysym(args[0])));
        Console.verb("release", args -> xdotool(1, "keyup", keysym(args[0])));
        Console.verb("hover", args -> moveMouse(args));
        Console.verb("click", args -> {
            moveMouse(args);
            xdotool(2, "click", "1");
        });
        Console.verb("frame", args -> client().frame());
        Console.verb("tooltip", args -> tooltip());
    }

    private static class_310 client() {
        class_310 client = class_310.method_1551();
        if (client == null) throw new IllegalStateException("No game client");
        return client;
    }

    /** Focuses the game window, sends it input through the X server, and polls until the window got `events` events. */
    private static void xdotool(int events, String... command) throws Exception {
        class_310 client = client();
        int before = client.inputEvents();
        run(command);
        client.awaitInput(before, events, 0, 0);
    }

    private static void moveMouse(String[] args) throws Exception {
        int x = Integer.parseInt(args[0]);
        int y = Integer.parseInt(args[1]);
        if (x < 0 || y < 0 || x >= class_310.GUI_WIDTH || y >= class_310.GUI_HEIGHT) {
            throw new IllegalArgumentException("Outside the window: " + x + "," + y);
        }
        run("mousemove", "--window", Long.toString(client().method_22683().x11Window()), Integer.toString(x), Integer.toString(y));
        client().awaitInput(0, 0, x, y);
    }

    private static void run(String... command) throws Exception {
        List<String> line = new ArrayList<>(List.of("xdotool", "windowfocus", "--sync", Long.toString(client().method_22683().x11Window())));
        line.addAll(List.of(command));
        Process process = new ProcessBuilder(line).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        if (process.waitFor() != 0) throw new IllegalStateException("xdotool failed: " + output);
    }

    /** The X key name for a console key name (a letter or digit, or shift, ctrl, alt, escape, enter, space, tab). */
    private static String keysym(String key) {
        return switch (key.toLowerCase(Locale.ROOT)) {
            case "shift", "lshift" -> "Shift_L";
            case "rshift" -> "Shift_R";
            case "ctrl", "control" -> "Control_L";
            case "alt" -> "Alt_L";
            case "escape", "esc" -> "Escape";
            case "enter", "return" -> "Return";
            case "space" -> "space";
            case "tab" -> "Tab";
            default -> {
                if (key.length() != 1 || !Character.isLetterOrDigit(key.charAt(0))) throw new IllegalArgumentException("Unknown key: " + key);
                yield key.toLowerCase(Locale.ROOT);
            }
        };
    }

    /** Prints the client player's main hand tooltip as the inventory shows it. */
    private static void tooltip() {
        class_310 client = client();
        if (client.field_1724 == null) throw new IllegalStateException("The client is not attached to a player");
        class_1799 stack = client.field_1724.method_6047();
        List<class_2561> lines = stack.method_7950(class_1792.class_9635.method_59528(client.field_1687), client.field_1724,
                client.field_1690.field_1827 ? class_1836.field_41071 : class_1836.field_41070);
        if (lines.isEmpty()) Console.print("tooltip: (empty hand)");
        for (class_2561 line : lines) Console.print("tooltip: " + line.getString());
    }
}
