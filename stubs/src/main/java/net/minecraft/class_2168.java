// Stand-in for the game's command source: who runs a command (a player), where, with which permissions, and where replies go.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_3222 player;
    private final class_3218 level;
    private final MinecraftServer server;
    private final class_12099.Set permissions;

    /** The source of a command a player types. */
    public class_2168(class_3222 player) {
        this.player = player;
        this.level = player.method_51469();
        this.server = level.method_8503();
        this.permissions = new class_12099.Set(player.permissionLevel);
    }

    /** The entity running the command, or null. */
    public class_1297 method_9228() { return player; }

    /** The running player; a syntax error when the source is no player. */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean method_43737() { return player != null; }

    public class_3218 method_9225() { return level; }

    public MinecraftServer server() { return server; }

    public class_12099.Set method_75037() { return permissions; }

    /** Sends a success reply to the source. */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        // broadcastToOps is ignored in this stub; the game also relays the message to operators
        // when it is true.
        if (player != null) player.method_64398(message.get());
    }

    /** Sends a failure reply to the source, in red. */
    public void method_9213(class_2561 message) {
        if (player != null) player.method_64398(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }
}
