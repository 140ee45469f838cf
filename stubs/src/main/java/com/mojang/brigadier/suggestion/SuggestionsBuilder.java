// Stand-in for the command library's suggestion builder: collects completion texts for the typed prefix.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    /** Keeps the text when it starts with what was typed so far. */
    public SuggestionsBuilder suggest(String text) {
        // Brigadier's builder does no prefix filtering here.
        if (text.toLowerCase().startsWith(remaining.toLowerCase())) result.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
    }
}
