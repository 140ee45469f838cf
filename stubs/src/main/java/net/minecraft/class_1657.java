// Stand-in for the game's player: profile, inventory, food, menus and messages shown to the player.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.loader.impl.launch.Console;

public abstract class class_1657 extends class_1309 {
    /** The profile of a player with this name; its UUID is the same on every join. */
    public static class_9296.Profile profileOf(String name) {
        return new class_9296.Profile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    /** Food level; saturation is not kept. */
    public static class Food {
        private int foodLevel = 20;

        public void method_7580(int level) { foodLevel = Math.max(0, Math.min(20, level)); }
        /**
         * This stub ignores the value; the game's food data stores the saturation.
         */
        public void method_7581(float value) {}
        public int foodLevel() { return foodLevel; }
    }

    /** A menu (inventory screen) open on the player. */
    public static class Menu {
        /** Sends changed slots to the client; nothing to do here, as the client copies the inventory each tick. */
        public void method_7623() {}
    }

    private final class_9296.Profile profile;
    private final class_1661 inventory;
    private final Food food = new Food();
    public final Menu field_7498 = new Menu();
    public Menu field_7512 = field_7498;

    protected class_1657(class_1937 level, class_9296.Profile profile) {
        super(class_1299.PLAYER, level);
        this.profile = profile;
        this.uuid = profile.id();
        this.inventory = new class_1661();
    }

    public class_9296.Profile method_7334() { return profile; }
    public class_1661 method_31548() { return inventory; }
    public Food method_7344() { return food; }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(profile.name()); }

    @Override
    public double eyeHeight() { return method_5715() ? 1.27 : 1.62; }

    @Override
    public class_1799 method_6047() { return inventory.method_5438(inventory.method_67532()); }

    @Override
    public class_1799 method_6079() { return inventory.method_5438(40); }

    /** Shows a message to the player: in chat, or on the action bar; a piece that runs a command when clicked shows it. */
    public void method_7353(class_2561 message, boolean actionBar) {
        StringBuilder line = new StringBuilder("[" + profile.name() + (actionBar ? " action bar" : "") + "] " + message.getString());
        clicks(message, line);
        // This stub prints the message to the console; the game sends it to the player's client.
        Console.print(line.toString());
    }

    private static void clicks(class_2561 text, StringBuilder line) {
        if (text.style().clickEvent() instanceof class_2558.class_10610 run) line.append(" <click: ").append(run.command()).append('>');
        for (class_2561 s : text.siblings()) clicks(s, line);
    }
}
