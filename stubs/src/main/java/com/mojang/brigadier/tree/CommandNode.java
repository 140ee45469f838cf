// Stand-in for the command library's tree node: a literal word or a typed argument, with children.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class CommandNode<S> {
    public final String name;
    /** Null for a literal node. */
    public final ArgumentType<?> type;
    public Predicate<S> requirement;
    public Command<S> command;
    public SuggestionProvider<S> suggestions;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command,
            SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
        this.suggestions = suggestions;
    }

    public boolean isLiteral() { return type == null; }

    public boolean canUse(S source) { return requirement.test(source); }

    /** Adds a child, merging it into an existing child of the same name. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        // Brigadier keeps the existing requirement when merging; this stub replaces it.
        existing.requirement = node.requirement;
        for (CommandNode<S> child : node.children.values()) existing.addChild(child);
    }
}
