// Stand-in for the command library's dispatcher: holds the command tree, parses a command line against it and runs it.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

/**
 * Building, parsing and running are one call here: execute parses and runs at once, and nodes have
 * no redirect or fork, while Brigadier also has a public parse step returning parse results and
 * supports redirects.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the command line (without a leading slash) and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = parse(root, new StringReader(input), source, arguments);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /**
     * Walks the children usable by the source. A word equal to a literal child picks only that
     * literal; otherwise each child is tried and the error that got furthest is reported.
     */
    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        List<CommandNode<S>> candidates = new ArrayList<>();
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        reader.setCursor(start);
        CommandNode<S> literal = node.children.get(word);
        if (literal != null && literal.isLiteral() && literal.canUse(source)) {
            candidates.add(literal);
        } else {
            for (CommandNode<S> child : node.children.values()) {
                if (child.canUse(source) && !child.isLiteral()) candidates.add(child);
            }
        }
        if (candidates.isEmpty()) {
            if (node == root) throw new CommandSyntaxException("Unknown or incomplete command: /" + reader.getString());
            throw here("Incorrect argument for command", reader, start);
        }
        CommandSyntaxException best = null;
        int bestCursor = -1;
        for (CommandNode<S> child : candidates) {
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            reader.setCursor(start);
            try {
                if (child.isLiteral()) {
                    reader.readUnquotedString();
                } else {
                    try {
                        childArguments.put(child.name, child.type.parse(reader));
                    } catch (CommandSyntaxException e) {
                        throw here(e.getMessage(), reader, start);
                    }
                }
                CommandNode<S> reached;
                if (reader.canRead()) {
                    if (reader.peek() != ' ') {
                        throw here("Expected whitespace to end one argument, but found trailing data", reader, reader.getCursor());
                    }
                    reader.skip();
                    reached = parse(child, reader, source, childArguments);
                } else if (child.command != null) {
                    reached = child;
                } else {
                    throw new CommandSyntaxException("Unknown or incomplete command, expected: "
                            + String.join(", ", expected(child, source, childArguments)));
                }
                arguments.clear();
                arguments.putAll(childArguments);
                return reached;
            } catch (CommandSyntaxException e) {
                if (reader.getCursor() > bestCursor) {
                    best = e;
                    bestCursor = reader.getCursor();
                }
            }
        }
        throw best;
    }

    /** What may follow a node: literal names, an argument's suggestions, or "<argument>". */
    private List<String> expected(CommandNode<S> node, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        List<String> names = new ArrayList<>();
        for (CommandNode<S> child : node.children.values()) {
            if (!child.canUse(source)) continue;
            if (child.isLiteral()) {
                names.add(child.name);
            } else if (child.suggestions != null) {
                CommandContext<S> context = new CommandContext<>(source, arguments);
                names.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder("")).join().getList());
            } else {
                names.add("<" + child.name + ">");
            }
        }
        return names;
    }

    private static CommandSyntaxException here(String message, StringReader reader, int cursor) {
        reader.setCursor(Math.max(cursor, reader.getCursor()));
        // The message shows the whole line up to the cursor after " at: ", while Brigadier writes
        // " at position N: " and shows at most ten characters before the marker, led by "...".
        return new CommandSyntaxException(message + " at: " + reader.getString().substring(0, reader.getCursor()) + "<--[HERE]");
    }
}
