// Stand-in for the game's command manager: owns the command tree the mods register into and runs what players type.
package net.minecraft;

import java.util.Map;
import java.util.WeakHashMap;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.server.MinecraftServer;

public class class_2170 {
    /** Which kind of server the commands are for. */
    public enum Environment { INTEGRATED }

    private static final Map<MinecraftServer, class_2170> BY_SERVER = new WeakHashMap<>();

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Builds the command tree: every mod registers its commands through the callback. */
    public class_2170(Environment environment, class_7225.class_7874 registries) {
        // Only commands added through this callback exist in this stub; the game's manager also
        // registers its own built-in commands first.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registries, environment);
    }

    /** The command manager of this server, made the first time it is asked for. */
    public static class_2170 of(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, s -> new class_2170(Environment.INTEGRATED, s.method_30611()));
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a command the player typed (without the slash); errors go back to the player in red. */
    public void execute(class_3222 player, String command) {
        class_2168 source = new class_2168(player);
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }
}
