// Stand-in for the game's ordered text: a text flattened into runs of characters with their style.
package net.minecraft;

import java.util.List;

public record class_5481(List<Run> runs) {
    public record Run(String text, class_2583 style) {}

    public String getString() {
        StringBuilder sb = new StringBuilder();
        for (Run r : runs) sb.append(r.text);
        return sb.toString();
    }
}
