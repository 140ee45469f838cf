// Stand-in for the game's player argument: a player's name, resolved to the online player of that name when the command runs.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public final class class_2186 implements ArgumentType<class_2186.Selector> {
    /** What was typed: a player name, or "@s" for the player running the command. */
    public record Selector(String name) {}

    private class_2186() {}

    public static class_2186 method_9305() { return new class_2186(); }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        // Only a bare name is read here; the game's player argument also parses selectors such as
        // @p and @a.
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw new CommandSyntaxException("Expected a player name");
        return new Selector(name);
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String typed = context.getArgument(name, Selector.class).name();
        if (typed.equals("@s")) return context.getSource().method_9207();
        class_3222 player = findOnline(context.getSource().server(), typed);
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }

    /** The online player with exactly this name, or null. */
    public static class_3222 findOnline(MinecraftServer server, String name) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5477().getString().equals(name)) return player;
        }
        return null;
    }
}
